/*
 * Requests one page of the index list through the API service and turns the outcome into one of
 * several result objects emitted on the collector. A successful body is decrypted first when the
 * response headers mark it, then parsed by Gson into the list response. Failure statuses are split
 * by code, and each one reads the error body and reduces its "error" or "errors" field to an
 * ErrorResp. An inner catch handles failures during response handling and an outer catch handles
 * failures of the request itself, and both rethrow cancellation.
 */
package app.network

import app.ads2.AdCrypto
import app.api.AnimatApi
import app.crash.CrashReporter
import app.network.VideoListResp as ListDataResp
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import retrofit2.HttpException

/**
 * Fetches one page and emits the parsed result, a typed error result or a network failure.
 */
suspend fun FlowCollector<Any?>.pageCompute(
    gson: Gson,
    decoder: AdCrypto,
    repository: ApiRepository,
    page: Int
) {
    try {
        // The service is cast to AnimatApi. A failed cast, or any exception thrown by the call
        // itself, lands in the outer catch, and only an IOException there becomes a NetworkError.
        val apiResponse = (repository.apiClient.service as AnimatApi).fetchIndex(repository.token, page, 30)
        try {
            // Success needs both a successful status and a non-null body. A successful status with
            // a null body falls through to the last else branch, which emits ServerError with that
            // status and a null ErrorResp, because Retrofit gives no error body for a successful
            // response.
            if (apiResponse.raw().isSuccessful && apiResponse.body() != null) {
                val body = apiResponse.body()!!
                val headers = apiResponse.raw().headers
                // The anonymous TypeToken subclass keeps the full type for Gson, which is the same
                // pattern used for ErrorResp below.
                val typeToken = object : TypeToken<ListDataResp>() {}.type
                // Bodies tagged with X-App-Name "app" are encrypted; X-Response-Length feeds the decryption.
                val data: ListDataResp = if (headers["X-App-Name"] == "app" &&
                    !headers["X-Response-Length"].isNullOrEmpty()) {
                    // A GeneralSecurityException thrown here is caught by the inner catch and
                    // becomes ServerError with the response code and a fixed "Json format error"
                    // message.
                    val decrypted = decoder.decryptWithDerivedKey(body, headers["X-Response-Length"]!!)
                    if (ListDataResp::class.equals(String::class)) {
                        decrypted as ListDataResp
                    } else {
                        gson.fromJson(decrypted, typeToken)
                    }
                } else {
                    // A JsonSyntaxException from either parse path is handled the same way as a
                    // decryption failure.
                    gson.fromJson(body, typeToken)
                }
                emit(SuccessResult(data))
            } else if (apiResponse.raw().code == 496) {
                // For status 496 the error body is normalised and emitted as ParseErrorResult.
                val errorBody = apiResponse.errorBody()
                val typeToken = object : TypeToken<ErrorResp>() {}.type
                // Normalisation yields null for an absent or empty body. "error" is used before
                // "errors", a primitive value becomes the message, and an object makes Gson parse
                // the whole body. For example, {"error":"expired"} gives ErrorResp(Error(null,
                // "expired", 5)).
                val errorResp: ErrorResp? = try {
                    if (errorBody != null) {
                        // string() reads the body stream, so the body can be read only once.
                        val str = errorBody.string()
                        if (str.isNotEmpty()) {
                            val jsonElement = JsonParser.parseString(str)
                            // asJsonObject throws IllegalStateException when the top level is not
                            // an object, such as an array, which is caught below. An explicit
                            // "error": null returns JsonNull rather than Kotlin null, so "errors"
                            // is not consulted and the last else branch applies.
                            val errorElem: JsonElement? = jsonElement.asJsonObject.get("error")
                                ?: jsonElement.asJsonObject.get("errors")
                            if (errorElem == null) {
                                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                            } else if (errorElem is JsonPrimitive) {
                                ErrorResp(ErrorResp.Error(null, errorElem.asString, 5))
                            } else if (errorElem is JsonObject) {
                                gson.fromJson(str, typeToken)
                            } else {
                                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                            }
                        } else null
                    } else null
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON text ends up here.
                    ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                } catch (e: IllegalStateException) {
                    ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                }
                // errorResp is null when the error body was absent or empty.
                emit(ParseErrorResult(errorResp))
            } else if (apiResponse.raw().code in 497..499) {
                // Statuses 497 through 499 use the same normalisation but emit ServerErrorResult.
                val errorBody = apiResponse.errorBody()
                val typeToken = object : TypeToken<ErrorResp>() {}.type
                val errorResp: ErrorResp? = try {
                    if (errorBody != null) {
                        val str = errorBody.string()
                        if (str.isNotEmpty()) {
                            val jsonElement = JsonParser.parseString(str)
                            val errorElem: JsonElement? = jsonElement.asJsonObject.get("error")
                                ?: jsonElement.asJsonObject.get("errors")
                            if (errorElem == null) {
                                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                            } else if (errorElem is JsonPrimitive) {
                                ErrorResp(ErrorResp.Error(null, errorElem.asString, 5))
                            } else if (errorElem is JsonObject) {
                                gson.fromJson(str, typeToken)
                            } else {
                                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                            }
                        } else null
                    } else null
                } catch (e: JsonSyntaxException) {
                    ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                } catch (e: IllegalStateException) {
                    ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                }
                emit(ServerErrorResult(errorResp))
            } else {
                // Every other status, including a successful one with a null body, emits
                // ServerError carrying the raw status code.
                val errorBody = apiResponse.errorBody()
                val typeToken = object : TypeToken<ErrorResp>() {}.type
                val errorResp: ErrorResp? = try {
                    if (errorBody != null) {
                        val str = errorBody.string()
                        if (str.isNotEmpty()) {
                            val jsonElement = JsonParser.parseString(str)
                            val errorElem: JsonElement? = jsonElement.asJsonObject.get("error")
                                ?: jsonElement.asJsonObject.get("errors")
                            if (errorElem == null) {
                                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                            } else if (errorElem is JsonPrimitive) {
                                ErrorResp(ErrorResp.Error(null, errorElem.asString, 5))
                            } else if (errorElem is JsonObject) {
                                gson.fromJson(str, typeToken)
                            } else {
                                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                            }
                        } else null
                    } else null
                } catch (e: JsonSyntaxException) {
                    ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                } catch (e: IllegalStateException) {
                    ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                }
                emit(ServerError(apiResponse.raw().code, errorResp))
            }
        } catch (e: Exception) {
            // Without this rethrow, a cancelled collection would be reported as UnknownError
            // instead of stopping the coroutine.
            if (e is CancellationException) throw e
            // These exceptions come from decryption or Gson parsing in the success branch, so the
            // fixed message is used and the error body is not read.
            if (e is GeneralSecurityException || e is JsonSyntaxException) {
                val resp = ErrorResp(ErrorResp.Error(null, "Json format error", 5))
                emit(ServerError(apiResponse.raw().code, resp))
            } else if (e is UnknownHostException || e is HttpException) {
                // The error body is normalised with the same rules as the status branches and
                // emitted as ServerError with the status code.
                val errorBody = apiResponse.errorBody()
                val typeToken = object : TypeToken<ErrorResp>() {}.type
                val errorResp: ErrorResp? = try {
                    if (errorBody != null) {
                        val str = errorBody.string()
                        if (str.isNotEmpty()) {
                            val jsonElement = JsonParser.parseString(str)
                            val errorElem: JsonElement? = jsonElement.asJsonObject.get("error")
                                ?: jsonElement.asJsonObject.get("errors")
                            if (errorElem == null) {
                                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                            } else if (errorElem is JsonPrimitive) {
                                ErrorResp(ErrorResp.Error(null, errorElem.asString, 5))
                            } else if (errorElem is JsonObject) {
                                gson.fromJson(str, typeToken)
                            } else {
                                ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                            }
                        } else null
                    } else null
                } catch (e: JsonSyntaxException) {
                    ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                } catch (e: IllegalStateException) {
                    ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                }
                emit(ServerError(apiResponse.raw().code, errorResp))
            } else if (e is SocketTimeoutException) {
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // or timeouts would be emitted as NetworkError.
                emit(TimeoutError(e))
            } else if (e is IOException) {
                emit(NetworkError(e))
            } else {
                emit(UnknownError(e))
            }
        }
    } catch (e: Exception) {
        if (e is UnknownHostException || e is IOException) {
            // UnknownHostException is itself an IOException. Only the message is copied into a new
            // IOException, so the original exception and its stack trace are not kept.
            emit(NetworkError(IOException(e.message)))
        } else {
            // Cancellation is checked only after the IO test, and it is rethrown before anything
            // is reported.
            if (e is CancellationException) throw e
            // UnknownError is emitted after reporting. A placeholder Throwable is built when there
            // is no cause, so the reporter always receives one.
            val cause = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
            CrashReporter.getInstance().recordException(cause)
            // The crash reporter receives the cause, while the emitted UnknownError carries the
            // caught exception itself.
            emit(UnknownError(e))
        }
    }
}
