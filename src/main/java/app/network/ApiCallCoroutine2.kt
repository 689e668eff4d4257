/*
 * Performs one authenticated API call and turns its outcome into a single ApiResult emitted to a
 * collector. ApiCallCoroutine2 sends the request with the access token. It decrypts and parses a
 * successful body as T, or else maps the HTTP code and error body to a result type, with
 * parseError supplying the ErrorResp. Exceptions are caught at two levels: the inner handler
 * covers failures after a response exists and can still use its code, while the outer one covers
 * failures of the request call itself. Exceptions from the downstream collector, and
 * cancellations, are rethrown rather than emitted.
 */
package app.network

import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import app.ads2.AdCrypto
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.HttpException
import result.ApiResult
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.ParseErrorResult as Status496Result
import net.elrarix.ServerErrorResult as Status497To499Result
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError

// Reads an error body: a string under "error"/"errors" becomes the message, an object there is parsed as T.
private inline fun <reified T> parseError(
    errorBody: ResponseBody?,
    gson: Gson
): T? {
    // Any JSON that is not an object makes asJsonObject throw IllegalStateException, which falls
    // to the fallback message below; the casts to T assume T is ErrorResp or a supertype of it.
    return try {
        val raw = errorBody?.string() ?: return null
        if (raw.isEmpty()) return null

        val o = JsonParser.parseString(raw).asJsonObject
        // "error" wins over "errors" when both are present; for example {"error":"bad token"}
        // gives the message bad token, while an object under either key parses the whole body, not
        // just that field, as T.
        val err = o["error"] ?: o["errors"]
        val type = object : TypeToken<T>() {}.type

        when (err) {
            null -> ErrorResp(ErrorResp.Error(message = "error json format error")) as T
            is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = err.asString)) as T
            is JsonObject -> gson.fromJson<T>(raw, type)
            else -> ErrorResp(ErrorResp.Error(message = "error json format error")) as T
        }
    } catch (e: JsonParseException) {
        ErrorResp(ErrorResp.Error(message = "error json format error")) as T
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(message = "error json format error")) as T
    }
}

internal suspend inline fun <reified T : Any> TokenRepository.ApiCallCoroutine2(
    collector: FlowCollector<ApiResult>,
    gson: Gson,
    cryptUtils: AdCrypto,
    argsJson: kotlinx.serialization.json.JsonObject
) {
    // Set just before a result is handed downstream, so an exception thrown from the collector can
    // be told apart from one raised by the call and is rethrown instead of being emitted as a
    // second result.
    var emitting = false
    val out = FlowCollector<ApiResult> { emitting = true; collector.emit(it) }
    try {
        val response = apiClient.service.request(getAccessToken(), argsJson)
        try {
            val raw = response.raw()
            if (raw.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val headers = raw.headers
                    val type = object : TypeToken<T>() {}.type
                    // Encrypted bodies are marked by the app header and carry the key in X-Response-Length
                    val data: T = if (headers["X-App-Name"] == "app" && !headers["X-Response-Length"].isNullOrEmpty()) {
                        val json = cryptUtils.decryptWithDerivedKey(body, headers["X-Response-Length"]!!)
                        // A String target receives the decrypted text as it is, skipping Gson.
                        if (T::class == String::class) json as T else gson.fromJson(json, type)
                    } else {
                        gson.fromJson(body, type)
                    }
                    out.emit(SuccessResult(data))
                    return
                }
            }

            // Reached for non-2xx responses and also for a 2xx response with a null body, which
            // ends up as ServerError.
            val errorBody = response.errorBody()
            val code = raw.code
            when {
                // Codes 496 and 497 to 499 get their own result types; every other code becomes
                // ServerError carrying that code.
                code == 496 -> out.emit(Status496Result(parseError<ErrorResp>(errorBody, gson)))
                code in 497..499 -> out.emit(Status497To499Result(parseError<ErrorResp>(errorBody, gson)))
                else -> out.emit(ServerError(response.code(), parseError<ErrorResp>(errorBody, gson)))
            }
        } catch (e: Exception) {
            // Cancellation, and a failure of the collector while a result is emitted, are passed on.
            if (e is CancellationException || emitting) throw e
            // Here the response exists, so the mapped errors can carry its HTTP code.
            when (e) {
                is GeneralSecurityException, is JsonParseException -> out.emit(
                    ServerError(response.code(), ErrorResp(ErrorResp.Error(message = "Json format error")))
                )
                is UnknownHostException, is HttpException -> {
                    val error = parseError<ErrorResp>(response.errorBody(), gson)
                    out.emit(ServerError(response.code(), error))
                }
                is SocketTimeoutException -> out.emit(TimeoutError(e))
                is IOException -> out.emit(NetworkError(e))
                else -> out.emit(UnknownError(e))
            }
        }
    } catch (e: Exception) {
        // Failures of the request call itself, before any response, arrive here.
        if (emitting) throw e
        // I/O failures are emitted as NetworkError; any other exception is passed to J7.c_2.a().b with
        // its cause, or a placeholder Throwable when the cause is null, and emitted as UnknownError.
        if (e !is UnknownHostException && e !is IOException) {
            if (e is CancellationException) throw e
            val cause = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
            J7.c_2.a().b(cause)
            collector.emit(UnknownError(e))
        } else {
            // Only the message of the original exception is kept in the new IOException.
            collector.emit(NetworkError(IOException(e.message)))
        }
    }
}
