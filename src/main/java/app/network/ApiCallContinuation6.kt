/*
 * Builds a cold flow that requests one page of the comic list through ComicApi and turns the
 * response into a single result object. Successful bodies are parsed with Gson, after AdCrypto
 * decryption when the response headers call for it. Error statuses are mapped by code, with their
 * error bodies reduced by parseErrorBody to an ErrorResp or a Gson-parsed object. An inner catch
 * handles failures while reading the response, so its results keep the HTTP code; an outer catch
 * covers the request itself.
 */
package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.network.ComicListResp as ListDataResp
import com.google.gson.JsonParser
import app.text.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * Each collection makes one request and emits at most one result. Failures outside the IO group in
 * the outer catch are recorded and emitted as UnknownError.
 */
internal fun apiCallContinuation6(
    gson: Gson,
    bodyDecryptor: AdCrypto,
    service: ApiRequest,
    page: Int,
    offset: Int?,
    limit: Int,
    path: String?,
): Flow<Any> = flow {
    // Each branch below yields a result object or rethrows, so the emit at the end runs unless an
    // exception escapes.
    val outcome: Any? = try {
        val client = service.client
        val token = service.getSessionToken()
        val domain = service.getComicDomain()
        val api = client.api as ComicApi
        // Because the call returns a Retrofit Response, a non-2xx status does not throw here and
        // is inspected below instead.
        val response = api.fetchComicList(
            token,
            page,
            offset,
            domain.getTsUrl(),
            domain.getChain(),
            path,
            limit,
            30
        )
        try {
            // A successful response with a null body takes the error path too. For example, a 204
            // with no body gives a null error body, so parseErrorBody returns null and the result
            // is ServerError(204, null).
            val rawBody = if (response.isSuccessful) response.body() else null
            if (rawBody != null) {
                // The anonymous TypeToken subclass keeps the generic type for Gson at runtime.
                val type = object : TypeToken<ListDataResp>() {}.type
                // Bodies flagged by the app header are decrypted with the X-Response-Length value
                val data: ListDataResp? = if (response.headers().get("X-App-Name") == "app" &&
                    !response.headers().get("X-Response-Length").isNullOrEmpty()
                ) {
                    // The !! relies on the non-empty check in the condition just above.
                    val responseLength = response.headers().get("X-Response-Length")!!
                    val decrypted = bodyDecryptor.decryptWithDerivedKey(rawBody, responseLength)
                    if (ListDataResp::class == String::class) {
                        decrypted as ListDataResp?
                    } else {
                        gson.fromJson(decrypted, type)
                    }
                } else {
                    // If either header is missing or the app header has another value, the raw
                    // body is parsed without decryption.
                    gson.fromJson(rawBody, type)
                }
                SuccessResult(data)
            } else {
                val errorBody = response.errorBody()
                // Status 496 maps to ParseErrorResult and 497 to 499 map to ServerErrorResult. Any
                // other code, such as 500, becomes ServerError(500, parsed error body).
                when (response.code()) {
                    496 -> ParseErrorResult(parseErrorBody(gson, errorBody, object : TypeToken<ErrorResp>() {}.type))
                    497, 498, 499 -> ServerErrorResult(parseErrorBody(gson, errorBody, object : TypeToken<ErrorResp>() {}.type))
                    else -> {
                        val error = parseErrorBody(gson, errorBody, object : TypeToken<ErrorResp>() {}.type)
                        ServerError(response.code(), error)
                    }
                }
            }
        } catch (e: Exception) {
            // Because this catch is inside the response scope, each branch can still read
            // response.code() and the error body.
            when (e) {
                is GeneralSecurityException, is JsonParseException -> {
                    // A failed decrypt or a JsonParseException becomes a fixed message, keeping the HTTP code of
                    // the response that was received.
                    val errorResp = ErrorResp(ErrorResp.Error(message = "Json format error"))
                    ServerError(response.code(), errorResp)
                }
                is UnknownHostException, is HttpException -> {
                    val error = parseErrorBody(gson, response.errorBody(), object : TypeToken<ErrorResp>() {}.type)
                    ServerError(response.code(), error)
                }
                is SocketTimeoutException -> TimeoutError(e)
                is IOException -> NetworkError(e)
                else -> UnknownError(e)
            }
        }
    } catch (e: Exception) {
        // Exceptions from the request, and any rethrown by the inner catch, arrive here. IO
        // failures are rewrapped in a new IOException that keeps only the message.
        if (e is UnknownHostException || e is IOException) {
            NetworkError(IOException(e.message))
        } else {
            // Cancellation is rethrown so the collecting coroutine stops instead of receiving an
            // UnknownError.
            if (e is CancellationException) throw e
            // If the exception has no cause, a Throwable built from a fixed text and the exception
            // is recorded instead.
            val cause = e.cause ?: Throwable(StringFormatter.join(" - API Exception CAN'T GET CAUSE", e))
            app.crash.CrashReporter.getInstance().recordException(cause)
            UnknownError(e)
        }
    }
    if (outcome != null) emit(outcome)
}

/**
 * Returns null for a missing or empty body. Only JsonParseException and a non-object body are caught here; other
 * failures reach the caller.
 */
private fun parseErrorBody(gson: Gson, body: ResponseBody?, type: Type): Any? {
    return try {
        // Calling string() reads the body through and consumes it.
        val raw = body?.string()
        if (raw.isNullOrEmpty()) null
        else {
            // asJsonObject throws IllegalStateException when the root is not an object, such as an
            // array; the catch below handles it.
            val root = JsonParser.parseString(raw).asJsonObject
            // "error" takes precedence over "errors", so {"error":"x","errors":{}} yields the
            // message x.
            val errorElement = when {
                root.get("error") != null -> root.get("error")
                root.get("errors") != null -> root.get("errors")
                else -> null
            }
            // An object element makes Gson parse the whole raw body, not just the element. A JSON
            // null or an array falls to the fixed message.
            when (errorElement) {
                null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = errorElement.asString))
                is JsonObject -> gson.fromJson<Any>(raw, type)
                else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
            }
        }
    } catch (e: JsonParseException) {
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    }
}
