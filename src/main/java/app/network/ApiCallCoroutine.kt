/*
 * Runs one fetchRecommendTags call and turns its outcome into at most one AuthResult for the
 * collector. A successful response with a body is decrypted when its headers ask for it, parsed
 * with Gson and emitted as SuccessResult. Other responses are sorted by status code, and their
 * error body goes through parseErrorBody. Exceptions are sorted by type in two nested catch
 * blocks. The shared emitting flag lets a failure raised by the collector during emit propagate
 * instead of being turned into a second result.
 */
package app.network

import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonParser
import app.ads2.AdCrypto
import app.api.ComicApi
import app.crash.CrashReporter
import app.model.BaseRes
import app.util.StringFormatter
import net.elrarix.ServerError as ApiErrorResult
import net.elrarix.AuthResult
import net.elrarix.ServerErrorResult as ErrorPayloadResult
import net.elrarix.ParseErrorResult as ErrorResult
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * A top-level function to handle the execution and processing of API requests.
 * It uses a Flow to stream emitted AuthResults.
 */
suspend fun FlowCollector<AuthResult<BaseRes>>.ApiCallCoroutine(
    gson: Gson,
    decryptor: AdCrypto,
    request: ApiRequest
) {


    // Decryption happens only when the X-App-Name header equals this value and X-Response-Length
    // is non-empty.
    val appName = "app";

    // Set to true just before each emit, so both catch blocks can tell a downstream failure apart
    // from a request or parse failure.
    var emitting = false
    try {

        // 1. Execute the provided API call
        val response = (request.apiClient.target as ComicApi).fetchRecommendTags(ApiRequest.sessionOf(request))
        val retrofitResponse = response

        try {
            // A 2xx response with a null body takes the else branch. For example, a 204 with no
            // body reaches the else case as ApiErrorResult(204, null), because parseErrorBody
            // returns null for a null error body.
            if (retrofitResponse.raw().isSuccessful && retrofitResponse.body() != null) {
                val bodyString = retrofitResponse.body()!!

                // 2. Parse success response using the generic type
                val type = ResultTypeToken().type
                val decryptedOrJsonBody =


                    if (retrofitResponse.raw().headers["X-App-Name"] == appName && retrofitResponse.raw().headers["X-Response-Length"]?.isNotEmpty() == true) {
                        // A GeneralSecurityException from decryption is caught below and reported
                        // as the "Json format error" ErrorResp with code 5.
                        decryptor.decryptWithDerivedKey(
                            bodyString,
                            retrofitResponse.raw().headers["X-Response-Length"]!!
                        )

                    } else {
                        bodyString
                    }

                // A JsonParseException here is also reported as the format error, carrying the
                // response's own status code.
                val parsedBody =

                    if (BaseRes::class == String::class)


                        decryptedOrJsonBody



                    else gson.fromJson<BaseRes>(decryptedOrJsonBody, type)


                emitting = true
                emit(SuccessResult(parsedBody))

            } else {
                // 3. Handle specific HTTP error codes or save error body for parsing
                val errorBody = retrofitResponse.errorBody()

                // For example, 496 yields ErrorResult, and 497, 498 or 499 yield
                // ErrorPayloadResult. Any other code, such as 500, yields ApiErrorResult(500,
                // parsed body). Each branch parses the body with its own type token.
                when (retrofitResponse.raw().code) {
                    496 -> {
                        val errorType = ErrorMapTypeToken().type
                        val errorBodyObj = parseErrorBody(gson, errorBody, errorType)
                        emitting = true
                        emit(ErrorResult(errorBodyObj))
                    }

                    in 497..499 -> {
                        val errorType = ErrorListTypeToken().type
                        val errorBodyObj = parseErrorBody(gson, errorBody, errorType)
                        emitting = true
                        emit(ErrorPayloadResult(errorBodyObj))
                    }

                    else -> {
                        val errorType = ErrorBodyTypeToken().type
                        val errorBodyObj = parseErrorBody(gson, errorBody, errorType)
                        emitting = true
                        emit(ApiErrorResult(retrofitResponse.raw().code, errorBodyObj))
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation, and a failure of the collector while a result is emitted, are passed on
            // without a second emit.
            if (e is CancellationException || emitting) throw e
            // Wraps emit so the flag is also set on this path, and a collector failure here is
            // rethrown by the outer catch.
            val out = FlowCollector<AuthResult<BaseRes>> { emitting = true; emit(it) }
            // 4. Catch runtime exceptions (e.g., JSON parsing, decryption)
            when (e) {
                is GeneralSecurityException, is JsonParseException -> {
                    val errorBodyObj = ErrorResp(
                        ErrorResp.Error(
                            message = "Json format error",
                            code = 5,
                            type = null
                        )
                    )
                    // For example, a 200 whose body fails to parse is emitted as
                    // ApiErrorResult(200, format error).
                    out.emit(ApiErrorResult(retrofitResponse.raw().code, errorBodyObj))
                }

                is UnknownHostException, is HttpException -> {
                    val errorBody = retrofitResponse.raw().let { retrofitResponse.errorBody() }
                    val errorType = ErrorTypeToken().type
                    val errorBodyObj = parseErrorBody(gson, errorBody, errorType)
                    out.emit(ApiErrorResult(retrofitResponse.raw().code, errorBodyObj))
                }
// Handle connection timeout
                is SocketTimeoutException -> out.emit(TimeoutResult(e))

// Handle general I/O errors
                is IOException -> out.emit(IoErrorResult(e))

// Handle all other unexpected errors
                else -> out.emit(UnknownErrorResult(e))
            }
        }
    } catch (e: Exception) {
        // Besides failures of the call itself, this also receives exceptions thrown inside the
        // inner handler, for example from parseErrorBody.
        if (e is CancellationException || emitting) throw e
        // 5. Catch outer errors: I/O failures are emitted as IoErrorResult, anything else but cancellation goes to the crash reporter

        when (e) {

            is UnknownHostException, is IOException -> {

                // Only the message is carried over, and the original exception is not attached as
                // the cause.
                emit(
                    IoErrorResult(
                        IOException(e.message)
                    )
                )
            }

            else -> {

                // Nothing is emitted on this path. The cause is recorded, or a formatted Throwable
                // when the cause is null.
                CrashReporter.getInstance().recordException(
                    (e.cause ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e)))
                )
            }

        }
    }
}

/**
 * Helper for safe error body parsing.
 */
private fun parseErrorBody(gson: Gson, errorBody: ResponseBody?, type: Type): Any? {
    // Only JsonParseException and a non-object body are turned into an ErrorResp; other exceptions
    // reach the caller's handler.
    return try {
        // A null body gives null, and the body stream is read here.
        errorBody?.string()?.let { errorStr ->
            if (errorStr.isNotEmpty()) {
                // Malformed text throws JsonParseException, and a valid non-object value such as
                // an array makes asJsonObject throw IllegalStateException. Both end in the
                // format-error ErrorResp.
                val jsonObject = JsonParser.parseString(errorStr).asJsonObject
                // "error" takes precedence over "errors". {"error":"expired"} gives an ErrorResp
                // with message "expired", and an object value parses the whole string with the
                // given type. An array, or neither key present, gives the format-error ErrorResp.
                when (val field = jsonObject.get("error") ?: jsonObject.get("errors")) {
                    is JsonPrimitive -> ErrorResp(
                        error = ErrorResp.Error(
                            message = field.asString,
                            code = 5,
                            type = null
                        )
                    )

                    is JsonObject -> gson.fromJson<Any>(errorStr, type)
                    else -> ErrorResp(
                        error = ErrorResp.Error(message = "error json format error", code = 5)
                    )
                }
            } else {
                // An empty error body carries no payload
                null
            }
        }
    } catch (e: JsonParseException) {
        ErrorResp(
            error = ErrorResp.Error(message = "error json format error", code = 5)
        )
    } catch (e: IllegalStateException) {
        ErrorResp(
            error = ErrorResp.Error(message = "error json format error", code = 5)
        )
    }
}
