package app.network

import app.api.ComicApi
import app.crash.CrashReporter
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.HistoryBody
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.NetworkResult
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import okhttp3.ResponseBody
import com.google.gson.JsonParser

/**
 * The body of a cold flow that uploads reading history: PUT /v1/comic/history/batch with [body],
 * emitting one [NetworkResult]. A success carries the (decrypted) response text. [continuation] is
 * the coroutine slot of the flow-builder block; callers pass null.
 */
class HistorySyncCollector(
    private val repository: RemoteDataRepository,
    private val body: HistoryBody,
    @Suppress("unused") private val continuation: Continuation<Unit>?
) : suspend (FlowCollector<NetworkResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetworkResult>) {
        val result: NetworkResult = try {
            val response = (repository.apiClient.target as ComicApi).syncHistory(repository.sessionToken, body)
            try {
                val raw = response.raw()
                val text = response.body()
                if (raw.isSuccessful && text != null) {
                    val headers = raw.headers
                    val length = headers["X-Response-Length"]
                    // Flagged responses are encrypted with a key derived from X-Response-Length.
                    val payload = if (headers["X-App-Name"] == "app" && !length.isNullOrEmpty()) {
                        repository.cryptUtils.decryptWithDerivedKey(text, length)
                    } else {
                        text
                    }
                    SuccessResult(payload)
                } else {
                    val error = readError(response.errorBody())
                    when (raw.code) {
                        496 -> ParseErrorResult(error)
                        in 497..499 -> ServerErrorResult(error)
                        else -> ServerError(raw.code, error)
                    }
                }
            } catch (e: Exception) {
                // UnknownHost and SocketTimeout are IOExceptions, so they are tested first.
                when (e) {
                    is GeneralSecurityException, is JsonParseException ->
                        ServerError(response.raw().code, ErrorResp(ErrorResp.Error(msg = "Json format error")))
                    is UnknownHostException -> ServerError(response.raw().code, readError(response.errorBody()))
                    is SocketTimeoutException -> TimeoutError(e)
                    is IOException -> NetworkError(e)
                    else -> UnknownError(e)
                }
            }
        } catch (e: Exception) {
            // Failures before any response exists: IO failures are emitted, anything else is
            // reported and emitted as an unknown error.
            if (e is CancellationException) throw e
            if (e is IOException) {
                NetworkError(IOException(e.message))
            } else {
                CrashReporter.getInstance().recordException(e.cause ?: e)
                UnknownError(e)
            }
        }
        collector.emit(result)
    }

    /** The error body's "error" (or "errors") member as ErrorResp; null for an absent or empty body. */
    private fun readError(errorBody: ResponseBody?): ErrorResp? = try {
        errorBody?.string()?.takeIf { it.isNotEmpty() }?.let { text ->
            val root = JsonParser.parseString(text).asJsonObject
            when (val node = root.get("error") ?: root.get("errors")) {
                is JsonPrimitive -> ErrorResp(ErrorResp.Error(msg = node.asString))
                is JsonObject -> repository.gson.fromJson<ErrorResp>(text, object : TypeToken<ErrorResp>() {}.type)
                else -> ErrorResp(ErrorResp.Error(msg = "error json format error"))
            }
        }
    } catch (_: JsonParseException) {
        ErrorResp(ErrorResp.Error(msg = "error json format error"))
    } catch (_: IllegalStateException) {
        ErrorResp(ErrorResp.Error(msg = "error json format error"))
    }
}
