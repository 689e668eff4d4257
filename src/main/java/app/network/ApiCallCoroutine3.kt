/*
 * Fetches one page of favorites through the API held by the repository, turns the outcome into a
 * single result object and emits it to the flow collector. A successful body is decrypted when its
 * headers mark it as encrypted, then parsed with Gson. A non-2xx or bodiless response is turned
 * into a status-based error result, built from the error body by parseErrorPayload. Exceptions
 * thrown while handling the response are mapped by type in an inner catch. Failures of the request
 * itself fall to an outer catch, which reports non-IO failures to CrashReporter.
 */
package app.network

import app.ads2.AdCrypto
import app.api.AnimatApi
import app.network.VideoListResp as ListDataResp
import app.report.CrashReporter
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Emits at most one result per call. Some failures are also sent to the crash reporter.
 */
suspend fun FlowCollector<Any?>.apiCallCoroutine3(
    gson: Gson,
    cryptUtils: AdCrypto,
    repository: ApiRepository,
    page: Int
) {
    try {
        // The holder's target is cast here, so a target of another type fails with
        // ClassCastException and lands in the outer catch, where it is reported and emitted as
        // UnknownError.
        val api = repository.serviceHolder.target as AnimatApi
        // Requests the given page with a fixed page size of 30, authorised by the bearer token
        // read through ApiRepository.getToken.
        val response: Response<*> = api.fetchFavorites(
            ApiRepository.getToken(repository),
            page,
            30
        )
        try {
            val httpResponse = response.raw()
            val body = response.body()
            // Both conditions must hold; a 2xx response with a null body goes to the error branch,
            // where Retrofit's errorBody() is null for a successful response. Example: status 204
            // with no body emits ServerError(204, null).
            if (httpResponse.isSuccessful && body != null) {
                // Success 2xx
                val type = ListDataRespTypeToken().type
                val headers = httpResponse.headers
                val appName = headers["X-App-Name"]
                val responseLength = headers["X-Response-Length"]
                // Decryption is chosen only when X-App-Name equals "app" and X-Response-Length is
                // non-empty; any other header combination parses the body directly as JSON.
                val data: ListDataResp? =
                    if (appName == "app" && !responseLength.isNullOrEmpty()) {
                        // Encrypted body: decrypt it using the declared original length
                        val rsp = cryptUtils.decryptWithDerivedKey(
                            body as String,
                            responseLength
                        )
                        val responseClass: KClass<*> = ListDataResp::class
                        if (responseClass == String::class) {
                            rsp as ListDataResp
                        } else {
                            gson.fromJson<ListDataResp>(rsp, type)
                        }
                    } else {
                        gson.fromJson<ListDataResp>(body as String, type)
                    }
                emit(SuccessResult(data))
            } else {
                // Error: non-2xx or no body
                val errorBody = response.errorBody()
                val status = httpResponse.code
                // Status 496 gives ServerErrorResult, 497 through 499 give ParseErrorResult, and
                // every other code, including 2xx without a body, gives ServerError carrying the
                // status; each branch parses the error body with its own type token.
                val result = when (status) {
                    496 -> {
                        ServerErrorResult(
                            parseErrorPayload(
                                gson,
                                errorBody,
                                ErrorRespTypeTokenQ4().type
                            )
                        )
                    }

                    in 497..499 -> {
                        ParseErrorResult(
                            parseErrorPayload(
                                gson,
                                errorBody,
                                ErrorRespTypeTokenR4().type
                            )
                        )
                    }

                    else -> {
                        ServerError(
                            status,
                            parseErrorPayload(
                                gson,
                                errorBody,
                                ErrorRespTypeTokenS4().type
                            )
                        )
                    }
                }
                emit(result)
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so that a cancelled collector stops instead of receiving an
            // error result.
            if (exception is CancellationException) throw exception
            // The status comes from the response that was received, so a 200 response whose body
            // fails to decrypt or parse still reports 200.
            val code = response.raw().code
            // Order matters: SocketTimeoutException and UnknownHostException are IOException
            // subclasses, so they are tested before the IOException branch or they would become
            // NetworkError.
            val result = when (exception) {
                is GeneralSecurityException, is JsonSyntaxException -> {
                    ServerError(
                        code,
                        ErrorResp(
                            ErrorResp.Error(null, "Json format error", 5)
                        )
                    )
                }

                is UnknownHostException, is HttpException -> {
                    // An exception thrown while reading the error body here escapes this catch and
                    // is handled by the outer one.
                    ServerError(
                        code,
                        parseErrorPayload(
                            gson,
                            response.errorBody(),
                            ErrorRespTypeTokenT4().type
                        )
                    )
                }

                is SocketTimeoutException -> {
                    TimeoutError(exception)
                }

                is IOException -> {
                    NetworkError(exception)
                }

                else -> {
                    UnknownError(exception)
                }
            }
            emit(result)
        }
    } catch (exception: Exception) {
        // Failures of the request itself or of the error handling above
        if (exception !is UnknownHostException && exception !is IOException) {
            if (exception is CancellationException) throw exception
            // When the exception has no cause, a new Throwable carrying the exception's text is
            // reported instead, so the reporter always receives a non-null throwable.
            val cause = exception.cause
                ?: Throwable("$exception - API Exception CAN'T GET CAUSE")
            CrashReporter.getInstance().recordException(cause)
            emit(UnknownError(exception))
        } else {
            // IO failures, UnknownHostException included, become NetworkError wrapping a fresh
            // IOException that keeps only the message, not the original cause or stack.
            emit(NetworkError(IOException(exception.message)))
        }
    }
}

/**
 * Returns null when there is no body or it is empty. When the "error" or "errors" member is a JSON
 * object, it returns the whole body deserialized with the given type, and otherwise an ErrorResp
 * with code 5. Reading with string() consumes the body, and an IOException from that read is not
 * caught here.
 */
private fun parseErrorPayload(
    gson: Gson,
    errorBody: ResponseBody?,
    type: Type
): Any? {
    val rawString = errorBody?.string() ?: return null
    if (rawString.isEmpty()) {
        return null
    }
    return try {
        // asJsonObject throws IllegalStateException when the body is valid JSON but not an object,
        // such as an array or a bare string.
        val jsonObject = JsonParser.parseString(rawString).asJsonObject
        // "error" wins over "errors" when both exist; an explicit JSON null parses as JsonNull,
        // which is non-null here, so it is selected and then gets the generic message.
        val errorElement = when {
            jsonObject["error"] != null -> {
                jsonObject["error"]
            }

            jsonObject["errors"] != null -> {
                jsonObject["errors"]
            }

            else -> {
                null
            }
        }
        // Example: {"error":"bad token"} yields an ErrorResp with message bad token, while
        // {"errors":[1]} is an array and yields the generic message.
        when (errorElement) {
            is JsonObject -> {
                gson.fromJson<Any?>(rawString, type)
            }

            is JsonPrimitive -> {
                ErrorResp(
                    ErrorResp.Error(null, errorElement.asString, 5)
                )
            }

            else -> {
                ErrorResp(
                    ErrorResp.Error(null, "error json format error", 5)
                )
            }
        }
    } catch (exp: JsonSyntaxException) {
        ErrorResp(
            ErrorResp.Error(null, "error json format error", 5)
        )
    } catch (exp: IllegalStateException) {
        ErrorResp(
            ErrorResp.Error(null, "error json format error", 5)
        )
    }
}
