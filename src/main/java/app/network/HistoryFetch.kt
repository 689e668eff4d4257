/*
 * Requests one page of data with a session token and emits a single result object into the flow
 * collector. A successful body is parsed by Gson into HistoryResp. When the response headers mark
 * the body, it is first decrypted through AdCrypto. Failed statuses go through parseErrorBody,
 * which turns the error JSON into an ErrorResp or a parsed object. Exceptions are sorted in two
 * layers: the inner catch can still read the response status, and the outer one covers the request
 * itself. Both layers rethrow cancellation.
 */
package app.network

import app.api.ComicApi as HistoryService
import app.crash.CrashReporter
import app.ads2.AdCrypto
import retrofit2.HttpException
import app.text.StringFormatter
import com.google.gson.reflect.TypeToken
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.HistoryResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.ParseErrorResult as StatusErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.HistoryFetch(
    gson: Gson,
    decryptor: AdCrypto,
    api: RemoteDataRepository,
    page: Int
) {
    try {

        val response = (api.apiClient.service as HistoryService).fetchHistory(api.getSessionToken(), page, 100)

        try {
            val ff = response.response
            if (ff.isSuccessful) {
                val body = response.body
                // A successful response with a null body falls through to the error path below.
                // For example, status 200 with no body ends in the else branch as ServerError(200,
                // ...).
                if (body != null) {
                    val headers = ff.headers

                    val body2:String = body as String
                    val typ = object : TypeToken<HistoryResp?>() {}.type

                    // Decryption runs only when X-App-Name equals "app" and X-Response-Length is
                    // non-empty. That header's value is passed to decryptWithDerivedKey as its
                    // second argument. Any other response has its raw body parsed directly.
                    var jsonStr: Any?
                    if (headers.get("X-App-Name") == "app"
                        && !headers.get("X-Response-Length").isNullOrEmpty()
                    ) {
                        val initVector = headers.get("X-Response-Length");
                        jsonStr = decryptor.decryptWithDerivedKey(body2, initVector!!);

                        if (HistoryResp::class == String::class){
                            jsonStr = jsonStr as Any? as HistoryResp?
                        } else {
                            jsonStr = gson.fromJson<HistoryResp?>(jsonStr, typ)
                        }
                    } else {
                        jsonStr = gson.fromJson<HistoryResp?>(body2, typ)
                    }
                    // Whatever Gson returns, including null, is wrapped in SuccessResult.
                    emit(SuccessResult(jsonStr))
                    return
                }
            }
            val errorBody = response.errorBody
            val status = ff.code;
            val jsonObject: Any?
            when {
                // Status 496 maps to StatusErrorResult and 497 to 499 map to ServerErrorResult.
                // Any other status maps to ServerError carrying the status, so 500 becomes
                // ServerError(500, parsed body). All three read the error body through
                // parseErrorBody.
                status == 496 -> {
                    jsonObject = parseErrorBody<ErrorResp>(gson) { errorBody?.string() }
                    emit(StatusErrorResult(jsonObject))
                    return
                }
                status in 497..499 -> {
                    jsonObject = parseErrorBody<ErrorResp>(gson) { errorBody?.string() }
                    emit(ServerErrorResult(jsonObject))
                    return
                }
                else -> {
                    jsonObject = parseErrorBody<ErrorResp>(gson) { errorBody?.string() }
                    emit(ServerError(status, jsonObject))
                    return
                }
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation from being emitted as an UnknownError.
            if (e is CancellationException) throw e
            // Decryption and JSON parsing failures are emitted as ServerError with the actual HTTP
            // status and a fixed ErrorResp whose code is 5.
            if (e is GeneralSecurityException || e is com.google.gson.JsonParseException) {
                val tooLongSimpleString = ErrorResp(
                    ErrorResp.Error(
                        null,
                        "Json format error",
                        5
                    )
                );
                emit(ServerError(response.response.code, tooLongSimpleString));
                return;
            }

            if (e is UnknownHostException || e is HttpException) {
                // The error body is read again here, so the emitted ServerError carries whatever
                // parseErrorBody makes of it, or null when it is empty.
                val gsonObj = parseErrorBody<ErrorResp>(gson) { response.errorBody?.string() };

                emit(ServerError(response.response.code, gsonObj));
                return;
            }

            // SocketTimeoutException is a subclass of IOException, so this check must stay before
            // the IOException branch. Otherwise timeouts would be emitted as NetworkError.
            if (e is SocketTimeoutException) {
                emit(TimeoutError(e));
                return;
            }

            if (e is IOException) {
                emit(NetworkError(e));
                return;
            }

            emit(UnknownError(e));
        }
    } catch (e: Exception) {
        // Failures before a response exists land here. IO failures keep only the message, and
        // anything else is recorded, then emitted as UnknownError.
        if (e is UnknownHostException || e is IOException) {
            val ioException = IOException(e.message)
            emit(NetworkError(ioException))
        } else {
            if (e is CancellationException) throw e
            // When the exception has no cause, a Throwable built from the formatted message is
            // recorded instead, so the crash reporter always receives a non-null throwable.
            val cause = e.cause ?: Throwable(
                StringFormatter.format(
                    " - API Exception CAN'T GET CAUSE",
                    e
                )
            )
            CrashReporter.getInstance().recordException(cause)
            emit(UnknownError(e))
        }
    }
}

// Reads an error body whose JSON holds an "error" or "errors" member; returns null for an empty body.
private inline fun <reified T> parseErrorBody(gson: Gson, readBody: () -> String?): Any? {
    return try {
        val text = readBody()
        // A null or zero-length body yields null rather than an ErrorResp.
        if (text != null && text.length != 0) {
            val root: JsonObject = wa.g_2.p(text).asJsonObject
            // "error" takes precedence over "errors" when both members are present.
            val error: JsonElement? = if (root.get("error") != null) {
                root.get("error")
            } else if (root.get("errors") != null) {
                root.get("errors")
            } else {
                null
            }
            val type: Type = object : TypeToken<T>() {}.type
            // {"error":"bad token"} yields ErrorResp with message "bad token" and code 5. A nested
            // object makes the whole text be parsed as T. A missing member or an array gets the
            // generic format message.
            if (error == null) {
                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
            } else if (error is JsonPrimitive) {
                ErrorResp(ErrorResp.Error(null, error.asString, 5))
            } else if (error is JsonObject) {
                gson.fromJson<T>(text, type)
            } else {
                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
            }
        } else {
            null
        }
    } catch (e: com.google.gson.JsonParseException) {
        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
    }
}
