/*
 * Requests one page of summaries using a token from the API client and reports the outcome to the
 * flow collector as a result object instead of throwing. A successful response with a body is
 * decrypted when its headers mark it, then parsed with Gson into SummaryResp. Other responses are
 * sorted by HTTP status, with the error body read through parseErrorBody. Failures after the
 * response arrives go to the inner catch, which still knows the status code, while failures
 * getting the token or the response reach the outer catch.
 */
package app.network

import app.ads2.AdCrypto
import app.network.VideoSummaryResp as SummaryResp
import app.api.AnimatApi
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import crash.CrashReporter
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.ServerErrorResult as ClientErrorResult
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import com.google.gson.JsonParser

suspend fun FlowCollector<Any?>.ApiRequestCoroutine(
    gson: Gson, decryptor: AdCrypto, apiService: ApiClient, page: Int,
) {
    try {
        // The token is fetched before the call; if this or the cast below throws, the outer catch
        // handles it because no response exists yet.
        val authToken = apiService.getToken()
        val apiResponse = (apiService.serviceHolder.target as AnimatApi).fetchSummary(authToken, page)
        try {
            val response = apiResponse.response
            // A 2xx status with a null body does not count as success here: it falls to the status
            // mapping, so a 200 with no body ends as ServerError(200, ...).
            if (response.isSuccessful && apiResponse.body != null) {

                val headers = response.headers
                val body = apiResponse.body as String
                val listType = object : TypeToken<SummaryResp>() {}.type

                val appName = headers["X-App-Name"]
                val responseLength = headers["X-Response-Length"]
                // Both headers must match: X-App-Name exactly "app" and a non-empty
                // X-Response-Length, whose value is passed to the decryptor. Otherwise the body is
                // parsed as it came.
                val finalResult = if (appName == "app"
                        && responseLength != null && responseLength.isNotEmpty()
                    ) {
                    // data is encrypted
                    val decrypted = decryptor.decryptWithDerivedKey(body, responseLength)
                    // Special handling for String type
                    if (SummaryResp::class == String::class) decrypted as SummaryResp
                    // For other types, use Gson to parse the decrypted string
                    else gson.fromJson<SummaryResp>(decrypted, listType)
                } else {
                    //data is plain text
                    gson.fromJson<SummaryResp>(body, listType)
                }

                emit(SuccessResult(finalResult))
            } else {
                val errorBody = apiResponse.errorBody
                // Each branch reads the error body once with string(); a missing or empty body
                // gives a null error value.
                when (val code = response.code) {
                    // 496 maps to ParseErrorResult, 497 to 499 map to ClientErrorResult, and
                    // every other status keeps its code in ServerError.
                    496 -> {
                        val errorType = object : TypeToken<ErrorResp>() {}.type
                        val errorResp = parseErrorBody<ErrorResp>(gson, errorBody?.string(), errorType)
                        emit(ParseErrorResult(errorResp))
                    }
                    in 497..499 -> {
                        val errorType = object : TypeToken<ErrorResp>() {}.type
                        val errorResp = parseErrorBody<ErrorResp>(gson, errorBody?.string(), errorType)
                        // ClientErrorResult is an import alias of ServerErrorResult, so statuses
                        // 497 to 499 produce that same class.
                        emit(ClientErrorResult(errorResp))
                    }
                    else -> {
                        val errorType = object : TypeToken<ErrorResp>() {}.type
                        val errorResp = parseErrorBody<ErrorResp>(gson, errorBody?.string(), errorType)
                        emit(ServerError(code, errorResp))
                    }
                }
            }
        } catch (e: Exception) {
            // Errors thrown while decrypting or parsing land here with the response still in
            // scope, so its status code is kept. SocketTimeoutException must stay ahead of the
            // IOException branch because it is a subclass of it.
            when (e) {
                is GeneralSecurityException, is JsonSyntaxException -> {
                    // A decryption or JSON failure gets a fixed message with code 5, so a 200
                    // response with a broken body emits ServerError(200, ...).
                    val errorResp =
                        ErrorResp(ErrorResp.Error(null, "Json format error", 5))
                    emit(ServerError(apiResponse.response.code, errorResp))
                }

                is UnknownHostException, is HttpException -> {
                    val errorBody = apiResponse.errorBody
                    val errorType = object : TypeToken<ErrorResp>() {}.type
                    val errorResp = parseErrorBody<ErrorResp>(gson, errorBody?.string(), errorType)
                    emit(ServerError(apiResponse.response.code, errorResp))
                }

                is SocketTimeoutException -> emit(TimeoutError(e))
                is IOException -> emit(NetworkError(e))
                else -> emit(UnknownError(e))
            }
        }

    } catch (ae: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of emitting a result for it.
        if (ae is CancellationException) throw ae
        // UnknownHostException is itself an IOException, so any I/O failure while getting the
        // token or calling the API becomes NetworkError carrying only the message. Every other
        // failure is recorded and emitted as UnknownError.
        if (ae is UnknownHostException || ae is IOException) {
            emit(NetworkError(IOException(ae.message)))
        } else {
            // report the cause, or a stand-in when there is none
            val cause = ae.cause ?: Throwable("$ae - API Exception CAN'T GET CAUSE")
            CrashReporter.getInstance().recordException(cause)
            emit(UnknownError(ae))
        }

    }
}

// Reads the "error" (or "errors") entry of an error body; null when the body is missing or empty.
private fun <T> parseErrorBody(gson: Gson, errorString: String?, errorType: Type): Any? {
    if (errorString.isNullOrEmpty()) return null
    return try {
        // Valid JSON that is not an object, such as an array, makes asJsonObject throw
        // IllegalStateException, which is caught below.
        val jsonObject = JsonParser.parseString(errorString).asJsonObject
        // "error" wins when both keys are present; an explicit "error": null is a JsonNull, not a
        // Kotlin null, so "errors" is not tried and the else branch applies.
        val errorElement: JsonElement? = jsonObject.get("error") ?: jsonObject.get("errors")
        // A string value becomes the message, so {"error":"expired"} yields message "expired" with
        // code 5. An object value makes Gson parse the whole body, not just that entry, into T.
        // Arrays fall to the fixed message.
        when (errorElement) {
            null -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
            is JsonPrimitive -> ErrorResp(ErrorResp.Error(null, errorElement.asString, 5))
            is JsonObject -> gson.fromJson<T>(errorString, errorType)
            else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        }
    } catch (e: JsonSyntaxException) {
        // Malformed text rejected by parseString ends here with the same fixed message as an
        // unusable entry.
        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
    }
}
