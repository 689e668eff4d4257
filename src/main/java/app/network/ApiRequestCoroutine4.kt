/*
 * Sends one search request through the API client and turns the outcome into a result object
 * emitted into the collecting flow. A successful response body may first be decrypted, depending
 * on two response headers, and is then parsed with Gson into a ListDataResp of MediaData. A failed
 * response has its error body read into an ErrorResp, and its status code picks the result type.
 * The inner catch maps exceptions raised after a response exists. The outer catch handles failures
 * of the call itself and rethrows coroutine cancellation.
 */
package app.network

import app.api.AnimatApi
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.ErrorResp.Companion.Error
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import crash.CrashReporter
import app.ads2.AdCrypto
import java.io.IOException
import kotlinx.coroutines.CancellationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.ListDataResp
import app.data.model.MediaData
import app.network.ResourceListTypeRef2 as ResponseTypeToken2
import app.network.ServerErrorTypeToken as ServerErrorTypeToken2
import app.network.ErrorRespTypeRef8 as ErrorTypeToken8
import app.network.ErrorRespTypeRef9 as GenericErrorTypeToken
import app.network.ErrorRespTypeRef11 as NetworkErrorTypeToken
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import retrofit2.HttpException
import util.StringFormatter

/**
 * The service target must be an AnimatApi. Otherwise the cast throws a ClassCastException, which
 * the outer catch reports to CrashReporter and emits as an UnknownError.
 */
internal suspend fun FlowCollector<Any>.requestFlow(
    gson: Gson,
    decryptor: AdCrypto,
    apiClient: ApiClient,
    path: String,
    body: String,
    retryCount: Int,
) {
    try {
        // This call sits outside the inner try, so exceptions thrown while making it skip the
        // status-code handling and go straight to the outer catch. The token comes from
        // ApiClient.getToken, and retryCount is passed through unchanged.
        val response = (apiClient.serviceHolder.target as AnimatApi).search(
            ApiClient.getToken(apiClient),
            path,
            body,
            retryCount,
            30,
        )

        try {
            // Both conditions must hold. A 2xx response with a null body goes to the error branch.
            // For example, a 204 with an empty error body lands in the else branch and emits
            // ServerError(204, null).
            if (response.raw().isSuccessful && response.body() != null) {
                // A missing header becomes an empty string, which turns decryption off below.
                // Otherwise the header value is the second argument to decryptWithDerivedKey.
                val contentLength = response.raw().headers["X-Response-Length"] ?: ""
                // If the body is not a String, the cast throws a ClassCastException, which the
                // inner catch emits as an UnknownError.
                val bodyString = response.body() as String
                val responseType = ResponseTypeToken2().type

                // Decryption happens only when the length header is non-empty and X-App-Name is
                // exactly "app". For example, a body with X-Response-Length "1234" but no
                // X-App-Name header is parsed as plain JSON.
                val data: ListDataResp<MediaData> = if (contentLength.isNotEmpty() &&
                    response.raw().headers["X-App-Name"] == "app"
                ) {
                    // A GeneralSecurityException thrown here reaches the inner catch and is
                    // emitted as ServerError with the response code and a "Json format error"
                    // message.
                    val plainJson = decryptor.decryptWithDerivedKey(bodyString, contentLength)
                    if (ListDataResp::class == String::class) {
                        @Suppress("UNCHECKED_CAST")
                        plainJson as ListDataResp<MediaData>
                    } else {
                        // Malformed JSON makes Gson throw a JsonSyntaxException, which is a
                        // JsonParseException subclass. It is handled in the inner catch the same
                        // way as a decryption failure.
                        gson.fromJson(plainJson, responseType)
                    }
                } else {
                    gson.fromJson(bodyString, responseType)
                }
                emit(SuccessResult(data))
            } else {
                val errorBody = response.errorBody()
                // Status 496 yields ServerErrorResult, 497 through 499 yield ParseErrorResult, and
                // any other code, including a 2xx without a body, yields ServerError carrying that
                // code.
                when (response.raw().code) {
                    496 -> {
                        // The error body is read once as a string, and an empty or absent body
                        // gives a null ErrorResp. Otherwise "error" is preferred over "errors". A
                        // primitive becomes the message. An object causes the whole body, not just
                        // that element, to be deserialized. An array or an explicit JSON null,
                        // which is a JsonNull rather than Kotlin null, falls back to the fixed
                        // format-error message.
                        val err: ErrorResp? = try {
                            val jsonString = errorBody?.string()
                            if (!jsonString.isNullOrEmpty()) {
                                // asJsonObject throws IllegalStateException when the body is valid
                                // JSON but not an object, for example an array. That is caught
                                // below like a JsonParseException.
                                val jsonObject = JsonParser.parseString(jsonString).asJsonObject
                                val errorElement = when {
                                    jsonObject.get("error") != null -> jsonObject.get("error")
                                    jsonObject.get("errors") != null -> jsonObject.get("errors")
                                    else -> null
                                }
                                val type = ServerErrorTypeToken2().type
                                fun parse(): ErrorResp = when (errorElement) {
                                    null -> ErrorResp(Error(message = "error json format error"))
                                    is JsonPrimitive -> ErrorResp(Error(message = errorElement.asString))
                                    is JsonObject -> gson.fromJson(jsonString, type)
                                    else -> ErrorResp(Error(message = "error json format error"))
                                }
                                parse()
                            } else {
                                null
                            }
                        } catch (e: JsonParseException) {
                            ErrorResp(Error(message = "error json format error"))
                        } catch (e: IllegalStateException) {
                            ErrorResp(Error(message = "error json format error"))
                        }
                        // err is null when the error body was missing or empty.
                        emit(ServerErrorResult(err))
                    }

                    in 497..499 -> {
                        // This follows the same parsing routine as the 496 branch, except that
                        // object bodies are deserialized with ErrorTypeToken8's type.
                        val err: ErrorResp? = try {
                            val jsonString = errorBody?.string()
                            if (!jsonString.isNullOrEmpty()) {
                                val jsonObject = JsonParser.parseString(jsonString).asJsonObject
                                val errorElement = when {
                                    jsonObject.get("error") != null -> jsonObject.get("error")
                                    jsonObject.get("errors") != null -> jsonObject.get("errors")
                                    else -> null
                                }
                                val type = ErrorTypeToken8().type
                                fun parse(): ErrorResp = when (errorElement) {
                                    null -> ErrorResp(Error(message = "error json format error"))
                                    is JsonPrimitive -> ErrorResp(Error(message = errorElement.asString))
                                    is JsonObject -> gson.fromJson(jsonString, type)
                                    else -> ErrorResp(Error(message = "error json format error"))
                                }
                                parse()
                            } else {
                                null
                            }
                        } catch (e: JsonParseException) {
                            ErrorResp(Error(message = "error json format error"))
                        } catch (e: IllegalStateException) {
                            ErrorResp(Error(message = "error json format error"))
                        }
                        emit(ParseErrorResult(err))
                    }

                    else -> {
                        // This uses the same routine again, with GenericErrorTypeToken's type for
                        // object bodies.
                        val err: ErrorResp? = try {
                            val jsonString = errorBody?.string()
                            if (!jsonString.isNullOrEmpty()) {
                                val jsonObject = JsonParser.parseString(jsonString).asJsonObject
                                val errorElement = when {
                                    jsonObject.get("error") != null -> jsonObject.get("error")
                                    jsonObject.get("errors") != null -> jsonObject.get("errors")
                                    else -> null
                                }
                                val type = GenericErrorTypeToken().type
                                fun parse(): ErrorResp = when (errorElement) {
                                    null -> ErrorResp(Error(message = "error json format error"))
                                    is JsonPrimitive -> ErrorResp(Error(message = errorElement.asString))
                                    is JsonObject -> gson.fromJson(jsonString, type)
                                    else -> ErrorResp(Error(message = "error json format error"))
                                }
                                parse()
                            } else {
                                null
                            }
                        } catch (e: JsonParseException) {
                            ErrorResp(Error(message = "error json format error"))
                        } catch (e: IllegalStateException) {
                            ErrorResp(Error(message = "error json format error"))
                        }
                        // The raw status code is kept so that callers can tell, for example, a 500
                        // from a 404.
                        emit(ServerError(response.raw().code, err))
                    }
                }
            }
        } catch (e: Exception) {
            // Branch order matters because both UnknownHostException and SocketTimeoutException
            // are IOException subclasses. Placing them earlier keeps them out of the generic
            // NetworkError branch.
            when (e) {
                is UnknownHostException, is HttpException -> {
                    val err: ErrorResp? = try {
                        // The error body is fetched again from the same response, and its JSON is
                        // parsed by the same rules as the status-code branches, using
                        // NetworkErrorTypeToken's type.
                        val errorBody = response.errorBody()
                        val jsonString = errorBody?.string()
                        if (!jsonString.isNullOrEmpty()) {
                            val jsonObject = JsonParser.parseString(jsonString).asJsonObject
                            val errorElement = when {
                                jsonObject.get("error") != null -> jsonObject.get("error")
                                jsonObject.get("errors") != null -> jsonObject.get("errors")
                                else -> null
                            }
                            val type = NetworkErrorTypeToken().type
                            fun parse(): ErrorResp = when (errorElement) {
                                null -> ErrorResp(Error(message = "error json format error"))
                                is JsonPrimitive -> ErrorResp(Error(message = errorElement.asString))
                                is JsonObject -> gson.fromJson(jsonString, type)
                                else -> ErrorResp(Error(message = "error json format error"))
                            }
                            parse()
                        } else {
                            null
                        }
                    } catch (e: JsonParseException) {
                        ErrorResp(Error(message = "error json format error"))
                    } catch (e: IllegalStateException) {
                        ErrorResp(Error(message = "error json format error"))
                    }
                    emit(ServerError(response.raw().code, err))
                }

                is SocketTimeoutException -> {
                    // The exception itself is carried in the result.
                    emit(TimeoutError(e))
                }

                is IOException -> {
                    emit(NetworkError(e))
                }

                is GeneralSecurityException, is JsonParseException -> {
                    // The original status code is kept even though the failure is local. For
                    // example, a 200 whose decrypted body is not valid JSON becomes
                    // ServerError(200, "Json format error").
                    emit(
                        ServerError(
                            code = response.raw().code,
                            ErrorResp(Error(message = "Json format error")),
                        ),
                    )
                }

                else -> {
                    // Any exception not matched above, such as the ClassCastException from the
                    // body cast, ends up here.
                    emit(UnknownError(e))
                }
            }
        }
    } catch (e: Exception) {
        // Only the message is kept when wrapping, so the original type is lost. For example, a
        // SocketTimeoutException thrown by the search call itself becomes a NetworkError rather
        // than a TimeoutError.
        when (e) {
            is UnknownHostException, is IOException -> {
                emit(NetworkError(IOException(e.message)))
            }

            else -> {
                // Rethrowing lets coroutine cancellation propagate instead of being reported as a
                // crash and emitted as an UnknownError.
                if (e is CancellationException) throw e
                // The cause is reported when one exists. Otherwise a new Throwable is built from a
                // formatted message that includes the exception.
                CrashReporter.instance.report(
                    e.cause
                        ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e)),
                )
                emit(UnknownError(e))
            }
        }
    }
}
