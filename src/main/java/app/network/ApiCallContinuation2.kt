/*
 * Performs one user-info request and turns its outcome into a single result object emitted by a
 * cold Flow, which runs again for each collector. A thrown request failure becomes a network or
 * unknown result. An unsuccessful status, or a success with no body, is mapped by code to one of
 * three error results, whose payload parseError builds from the error body. A body is parsed with
 * Gson using UserInfoTypeToken's type, after being decrypted through AdCrypto when the headers
 * mark it. Cancellation is rethrown rather than turned into a result.
 */
package app.network

import app.ads2.AdCrypto
import app.network.ApiService
import app.util.CrashReporter
import app.util.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.UserInfoResp
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.google.gson.JsonParser
import retrofit2.Response
import okhttp3.ResponseBody
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.ParseErrorResult as Status496Result
import net.elrarix.ServerErrorResult as ErrorResult
import net.elrarix.ServerError as ApiErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import app.network.ErrorRespTypeRef21 as ChapterRepository
import retrofit2.HttpException

/**
 * Emits at most one result per collection; the only path that ends without emitting is when
 * building an error result fails with a non-IO exception, which is reported instead.
 */
fun fetchUserInfoFlow(
    request: ApiService,
    requestParam: String,
    gson: Gson,
    responseReader: AdCrypto
): Flow<Any?> = flow {
    val apiResp: Response<String>
    try {
        apiResp = request.fetchUserInfo(requestParam)
    } catch (e: Exception) {
        // Network failures emit IoErrorResult with only the message. Any other exception is
        // reported and emitted as UnknownErrorResult.
        val root = if (e is UnknownHostException || e is IOException) {
            IoErrorResult(IOException(e.message))
        } else {
            if (e is CancellationException) throw e
            val cause = e.cause ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e))
            CrashReporter.getInstance().report(cause)
            UnknownErrorResult(e)
        }
        emit(root)
        return@flow
    }
    // Set just before each emit. Once it is true, any later exception came from the collector or
    // from emit itself, and emitting again would break Flow's exception transparency, so the catch
    // blocks rethrow instead.
    var emitting = false
    try {
        val resp = apiResp.response
        val ok = resp.isSuccessful
        if (!ok) {
            val code = resp.code
            // Status 496 gives Status496Result with the ChapterRepository type, 497 to 499 give
            // ErrorResult, and any other code, e.g. 404, gives ApiErrorResult(404, ...);
            // parseError returns null when the error body is missing or empty.
            val root = if (code == 496) {
                Status496Result(
                    parseError(gson, apiResp.errorBody, ChapterRepository().type)
                )
            } else if (code in 497..499) {
                ErrorResult(
                    parseError(gson, apiResp.errorBody, ErrorRespTypeTokenJ().type)
                )
            } else {
                ApiErrorResult(
                    code,
                    parseError(gson, apiResp.errorBody, ErrorRespTypeTokenK().type)
                )
            }
            emitting = true
            emit(root)
            return@flow
        }

        val body = apiResp.body
        if (body != null) {
            val headers = resp.headers
            val raw = body as String
            val token = UserInfoTypeToken()
                .type as Type
            // Decryption is used only when X-App-Name equals "app" and X-Response-Length is
            // present and non-empty; otherwise the raw text goes straight to Gson.
            val respLen = headers.get("X-Response-Length")
            // The app's own responses may be encrypted; the length header then serves as key input
            val parsed: Any? = if (headers.get("X-App-Name") == "app" && !respLen.isNullOrEmpty()) {
                // The condition above guarantees this header is non-null; its value is passed to
                // decryptWithDerivedKey as the key input.
                val key = headers.get("X-Response-Length")!!
                val dec = responseReader.decryptWithDerivedKey(
                    raw,
                    key
                )

                when (UserInfoResp::class) {
                    String::class -> dec as UserInfoResp
                    else -> gson.fromJson(dec, token)
                }
            } else {
                gson.fromJson(raw, token)
            }

            emitting = true
            emit(SuccessResult(parsed))
            return@flow
        }
        // A successful status with a null body, e.g. 204, reaches the same code mapping, so it
        // yields ApiErrorResult(204, ...) rather than a success.
        val code = resp.code
        val root = if (code == 496) {
            Status496Result(
                parseError(gson, apiResp.errorBody, ChapterRepository().type)
            )
        } else if (code in 497..499) {
            ErrorResult(
                parseError(gson, apiResp.errorBody, ErrorRespTypeTokenJ().type)
            )
        } else {
            ApiErrorResult(
                code,
                parseError(gson, apiResp.errorBody, ErrorRespTypeTokenK().type)
            )
        }
        emitting = true
        emit(root)
    } catch (t: Exception) {
        // A failure of the collector while a result is emitted is passed on without a second emit.
        if (t is CancellationException || emitting) throw t
        try {
            // A GeneralSecurityException, e.g. from decryption, or a JsonParseException from Gson
            // keeps the response code but replaces the payload with a fixed "Json format error"
            // entry. SocketTimeoutException is tested before IOException because it is a subclass
            // of it.
            val root = when (t) {
                is GeneralSecurityException, is JsonParseException -> ApiErrorResult(
                    apiResp.response.code,
                    ErrorResp(ErrorResp.Error(null, "Json format error", 5))
                )

                is UnknownHostException, is HttpException -> ApiErrorResult(
                    apiResp.response.code,
                    parseError(gson, apiResp.errorBody, ErrorRespTypeTokenL().type)
                )

                is SocketTimeoutException -> TimeoutResult(t)
                is IOException -> IoErrorResult(t)
                else -> UnknownErrorResult(t)
            }
            emitting = true
            emit(root)
        } catch (ex: Exception) {
            // Reached when building the result threw, for example while parseError reads the error
            // body. IO failures still emit IoErrorResult, while anything else is only reported and
            // the flow completes without a value.
            if (emitting) throw ex
            if (ex is UnknownHostException || ex is IOException) {
                emit(IoErrorResult(IOException(ex.message)))
            } else {
                if (ex is CancellationException) throw ex
                val cause = ex.cause ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", ex))
                CrashReporter.getInstance().report(cause)
            }
        }
    }
}

/**
 * Builds an error payload from the top-level "error" key, falling back to "errors". A JSON object
 * there makes Gson parse the whole body with type. A string or other primitive becomes the
 * message, e.g. {"error":"expired"} gives message "expired". A missing key, an array or a JSON
 * null gives the generic "error json format error" entry.
 */
private fun <T> parseError(
    gson: Gson,
    errorBody: ResponseBody?,
    type: Type
): T? {
    // ResponseBody.string() consumes the stream, so the body can be read only once; a null or
    // empty body returns null.
    val raw = errorBody?.string() ?: return null
    if (raw.isEmpty()) return null

    return try {
        // asJsonObject throws IllegalStateException when the root is not an object, e.g. an array,
        // and a malformed body throws JsonParseException; both are caught below and give the
        // generic entry.
        val obj = JsonParser.parseString(raw).asJsonObject
        val element = obj.get("error") ?: obj.get("errors")

        when {
            element == null -> ErrorResp(
                ErrorResp.Error(
                    null, "error json format error", 5
                )
            ) as T
            element.isJsonPrimitive -> ErrorResp(
                ErrorResp.Error(
                    null, (element as JsonPrimitive).asString, 5
                )
            ) as T
            element.isJsonObject -> gson.fromJson<T>(raw, type)
            else -> ErrorResp(
                ErrorResp.Error(
                    null, "error json format error", 5
                )
            ) as T
        }
    } catch (e: JsonParseException) {
        ErrorResp(
            ErrorResp.Error(
                null, "error json format error", 5
            )
        ) as T
    } catch (e: IllegalStateException) {
        ErrorResp(
            ErrorResp.Error(
                null, "error json format error", 5
            )
        ) as T
    }
}
