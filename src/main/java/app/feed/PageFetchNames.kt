package app.feed

import android.support.v4.media.session.y_2
import app.api.ComicApi
import app.data.model.ComicSummaryResp
import app.data.model.SummaryResp
import app.network.RemoteDataRepository
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError

/*
 * The comic detail's summary load under the names its loader uses.
 */

/** Shows the request's loading indicator when the load starts. */
internal fun ShowWarningMessageStep(callbacks: y_2): suspend FlowCollector<Any?>.() -> Unit = { showLoading(callbacks) }

/**
 * Ends a load that failed before any result: the loading indicator goes away ([mode] 3, the
 * summary load, and every other mode).
 */
internal fun SwitchCaseContinuation(
    callbacks: y_2,
    @Suppress("UNUSED_PARAMETER") mode: Int,
): suspend FlowCollector<Any?>.(Throwable) -> Unit = { hideLoading(callbacks) }

/**
 * The summary of comic [id]: one result, the summary page (a body the server marks as encrypted
 * is decrypted first), the server's error code, a time-out or a network failure. The request runs
 * on the IO dispatcher.
 */
internal fun RemoteDataRepository.loadPage(id: Int): Flow<Any?> = flow<Any?> {
    val result: Any = try {
        val domain = getComicDomain()
        val response = (apiClient.target as ComicApi).fetchSummary(getSessionToken(), id, domain.tsUrl, domain.chain)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val key = response.headers()["X-Response-Length"]
            val json = if (response.headers()["X-App-Name"] == "app" && !key.isNullOrEmpty()) {
                cryptUtils.decryptWithDerivedKey(body, key)
            } else {
                body
            }
            SuccessResult(gson.fromJson<SummaryResp<ComicSummaryResp>>(json, object : TypeToken<SummaryResp<ComicSummaryResp>>() {}.type))
        } else {
            ServerError(response.code(), null)
        }
    } catch (e: SocketTimeoutException) {
        TimeoutError(e)
    } catch (e: IOException) {
        NetworkError(e)
    }
    emit(result)
}.flowOn(Dispatchers.IO)
