package app.feed

import android.support.v4.media.session.y_2
import app.data.model.Comic
import app.data.model.DirectoryResp
import app.data.model.ListDataResp
import app.entity.CoverEntity
import app.api.ComicApi
import app.network.ApiRequest
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.TimeoutError
import app.sync.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkFailure
import net.elrarix.SuccessResult

/** The comic detail's view model, as the related-comics load names it. */
typealias SettingsViewModel = HistoryViewModel

/** The comic API repository of the comic detail's view model. */
internal val HistoryViewModel.userRepo: dagger.Lazy<app.network.RemoteDataRepository> get() = comicRepo

/**
 * Loads the comics related to comic [id] into the comic grid (see [settingsLoad]); failures show
 * their dialog through [callback].
 */
class SettingsLoadCoroutine(
    private val viewModel: HistoryViewModel,
    private val id: Int,
    private val callback: y_2,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsLoad(id, callback)
    }
}

/**
 * The related-comics request of comic [id] (the first 12): emits one result into the collector,
 * the page of comics (a body the server marks as encrypted is decrypted first), the server's
 * error code, a time-out or a network failure.
 */
class RequestLauncherCoroutine(
    private val request: ApiRequest,
    private val id: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        val result: Any = try {
            val domain = request.getComicDomain()
            val api = request.apiClient.target as ComicApi
            val response = api.fetchSameLike(request.getSessionToken(), id, domain.tsUrl, domain.chain, 1, 12)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val key = response.headers()["X-Response-Length"]
                val json = if (response.headers()["X-App-Name"] == "app" && !key.isNullOrEmpty()) {
                    request.cryptUtils.decryptWithDerivedKey(body, key)
                } else {
                    body
                }
                SuccessResult(request.gson.fromJson<ListDataResp<DirectoryResp.Directory>>(json, object : TypeToken<ListDataResp<DirectoryResp.Directory>>() {}.type))
            } else {
                ServerError(response.code(), null)
            }
        } catch (e: SocketTimeoutException) {
            TimeoutError(e)
        } catch (e: IOException) {
            NetworkError(e)
        }
        collector.emit(result)
    }
}

/**
 * Puts the related comics of a loaded result into the comic grid, under their header; a failure
 * shows its dialog through [callbacks].
 */
class SettingsResultCollector(
    private val viewModel: HistoryViewModel,
    private val callbacks: y_2,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is SuccessResult<*> -> {
                val page = (value.data as ListDataResp<*>?)?.data?.data.orEmpty()
                viewModel.appendAdsAndHeader(page.filterIsInstance<DirectoryResp.Directory>().map { it.toComic().toCover() })
            }
            is NetworkFailure -> {
                @Suppress("UNCHECKED_CAST")
                (callbacks.d as (Any?) -> Any?).invoke(BaseViewModel.buildResponseDialog(viewModel, value))
            }
        }
    }
}

/**
 * A comic as a cover of the grid: the series name (the comic's name when empty), the count from
 * the first positive of the highest chapter and volume, then the series number, and its tags.
 */
private fun Comic.toCover(): CoverEntity = CoverEntity(
    id,
    fullPath,
    seriesName?.takeIf { it.isNotEmpty() } ?: name,
    maxChapter.takeIf { it > 0 } ?: maxVolume.takeIf { it > 0 } ?: seriesNumber ?: 0,
    views,
    if (isNew == true) Tag.New else null,
    if (isHot == true) Tag.Hot else null,
    when (isEnd) {
        null -> null
        true -> Tag.End
        false -> Tag.Series
    },
    isFavorite ?: false,
    this,
)
