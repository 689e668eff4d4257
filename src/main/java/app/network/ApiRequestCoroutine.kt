/*
 * Builds a cold flow that fetches one page of tagged search results and turns the outcome into a
 * single result object for the collector. A token comes from the repository, then the search call
 * is made. A successful body is either decrypted with a key derived from a response header and
 * then parsed, or parsed directly with Gson. Failed responses are mapped by HTTP status to
 * parse-error, server-error or coded server-error results, with a message pulled from the error
 * body's JSON. Failures after the response arrives go to the inner handler, failures while
 * fetching go to the outer one, and coroutine cancellation is rethrown in both.
 */
package app.network

import app.ads2.AdCrypto
import app.crash.CrashReporter
import app.network.VideoListResp as ListDataResp
import app.util.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import com.google.gson.JsonParser
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import retrofit2.HttpException

/**
 * The shelf, offset and series values pass straight into the search call. Gson parses both success
 * and error bodies. The decryptor is used only when the name header matches and a length header is
 * present.
 */
fun apiRequest(repository: ApiRepository,
               gson: Gson,
               decryptor: AdCrypto,
               shelf: String,
               offset: Int,
               series: String) = flow {
    try {
        // Failures while getting the token or making the call skip the inner handler and reach the
        // outer catch, where only IO-type errors become NetworkError.
        val token = repository.getToken()
        val service = repository.getServiceHolder().animatApi
        // The fourth argument is the fixed page size of 30.
        val apiResponse = service.searchTag(token, shelf, offset, 30, series)

        try {
            val response = apiResponse.response

            // A success status alone isn't enough: a success with a null body falls to the error
            // branch and is handled by its status code.
            if (response.isSuccessful && apiResponse.body != null) {
                val body = apiResponse.body as String
                val headers = response.headers
                val typeSuccess = TypeTokenSuccess().type
                val responseLength = headers["X-Response-Length"]
                // Decryption happens only when the name header equals the expected value and the
                // length header is non-empty. A missing or empty length header sends the body to
                // plain JSON parsing even when the name matches.
                if (headers["X-App-Name"] == "app" && !responseLength.isNullOrEmpty()) {
                    val result = decryptor.decryptWithDerivedKey(body, responseLength)
                    // When the result type is String itself, the decrypted text is emitted without
                    // parsing. For any other type it is parsed with the success type token.
                    if (ListDataResp::class == String::class) {
                        emit(SuccessResult(result as ListDataResp))
                    } else {
                        emit(SuccessResult(gson.fromJson<ListDataResp>(result, typeSuccess)))
                    }
                } else {
                    val result = gson.fromJson<ListDataResp>(body, typeSuccess)
                    emit(SuccessResult(result))
                }
                // Ends the flow right after the success result.
                return@flow
            } else {
                val errorBody = apiResponse.errorBody
                val code = response.code
                when (code) {
                    // Status 496 is reported as a parse-error result rather than a server error.
                    496 -> {
                        val error = try {
                            val bodyJson = errorBody?.string()
                            if (!bodyJson.isNullOrEmpty()) {
                                // When the body is valid JSON but not an object, such as an array,
                                // asJsonObject throws IllegalStateException. The catch below then
                                // yields the generic message.
                                val jsonObject = JsonParser.parseString(bodyJson).asJsonObject
                                // The error field wins over errors when both exist. A JSON null
                                // value is not Kotlin null, so it falls through to the
                                // generic-message branch.
                                val element: JsonElement? = if (jsonObject["error"] != null) {
                                    jsonObject["error"]
                                } else if (jsonObject["errors"] != null) {
                                    jsonObject["errors"]
                                } else {
                                    null
                                }

                                val typeError = TypeTokenError496().type

                                // For example, {"error":"expired"} yields the message expired, and
                                // {"error":{...}} parses the whole body into ErrorResp.
                                // {"errors":[...]} is an array and gets the generic message.
                                when {
                                    element == null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                    element is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = element.asString))
                                    element is JsonObject -> gson.fromJson<ErrorResp>(bodyJson, typeError)
                                    else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                }
                            } else {
                                // A missing or empty error body gives a null error, which is still
                                // emitted.
                                null
                            }
                        } catch (e: JsonParseException) {
                            ErrorResp(ErrorResp.Error(message = "error json format error"))
                        } catch (e: IllegalStateException) {
                            ErrorResp(ErrorResp.Error(message = "error json format error"))
                        }
                        emit(ParseErrorResult(error))
                    }

                    in 497..499 -> {
                        // Statuses 497 to 499 use the same extraction but are emitted as a
                        // server-error result that carries no status code.
                        val error = try {
                            val bodyJson = errorBody?.string()
                            if (!bodyJson.isNullOrEmpty()) {
                                val jsonObject = JsonParser.parseString(bodyJson).asJsonObject
                                val element: JsonElement? = if (jsonObject["error"] != null) {
                                    jsonObject["error"]
                                } else if (jsonObject["errors"] != null) {
                                    jsonObject["errors"]
                                } else {
                                    null
                                }

                                val typeError = TypeTokenError497().type

                                when {
                                    element == null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                    element is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = element.asString))
                                    element is JsonObject -> gson.fromJson<ErrorResp>(bodyJson, typeError)
                                    else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                }
                            } else {
                                null
                            }
                        } catch (e: JsonParseException) {
                            ErrorResp(ErrorResp.Error(message = "error json format error"))
                        } catch (e: IllegalStateException) {
                            ErrorResp(ErrorResp.Error(message = "error json format error"))
                        }
                        emit(ServerErrorResult(error))
                    }

                    else -> {
                        // Every other unsuccessful status, including a success status whose body
                        // was null, is emitted together with its code.
                        val error = try {
                            val bodyJson = errorBody?.string()
                            if (!bodyJson.isNullOrEmpty()) {
                                val jsonObject = JsonParser.parseString(bodyJson).asJsonObject
                                val element: JsonElement? = if (jsonObject["error"] != null) {
                                    jsonObject["error"]
                                } else if (jsonObject["errors"] != null) {
                                    jsonObject["errors"]
                                } else {
                                    null
                                }

                                val typeError = TypeTokenErrorDefault().type

                                when {
                                    element == null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                    element is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = element.asString))
                                    element is JsonObject -> gson.fromJson<ErrorResp>(bodyJson, typeError)
                                    else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                }
                            } else {
                                null
                            }
                        } catch (e: JsonParseException) {
                            ErrorResp(ErrorResp.Error(message = "error json format error"))
                        } catch (e: IllegalStateException) {
                            ErrorResp(ErrorResp.Error(message = "error json format error"))
                        }
                        emit(ServerError(code, error))
                    }
                }
            }
        } catch (e: Exception) {
            // Rethrowing keeps flow cancellation working. Otherwise the generic Exception handler
            // would catch it and emit it as an error.
            if (e is CancellationException) throw e
            // Branch order matters. UnknownHostException and SocketTimeoutException are both
            // IOExceptions, so they must be matched before the IOException case.
            when (e) {
                // Decryption and parsing failures are reported as a JSON format error
                is GeneralSecurityException, is JsonParseException -> {
                    // JsonParseException here comes from parsing the success body, because the
                    // error-body parsers catch their own. Gson's syntax errors are subclasses of
                    // JsonParseException, so they land here too.
                    val error = ErrorResp(ErrorResp.Error(message = "Json format error"))
                    emit(ServerError(apiResponse.response.code, error))
                }
                is UnknownHostException, is HttpException -> {
                    // Reads the error body the same way the status branches do and reports it with
                    // the response's status code.
                    val errorBody = apiResponse.errorBody
                    val error = try {
                        val bodyJson = errorBody?.string()
                        if (!bodyJson.isNullOrEmpty()) {
                            val jsonObject = JsonParser.parseString(bodyJson).asJsonObject
                            val element: JsonElement? = if (jsonObject["error"] != null) {
                                jsonObject["error"]
                            } else if (jsonObject["errors"] != null) {
                                jsonObject["errors"]
                            } else {
                                null
                            }

                            val typeError = TypeTokenErrorNetwork().type

                            when {
                                element == null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                element is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = element.asString))
                                element is JsonObject -> gson.fromJson<ErrorResp>(bodyJson, typeError)
                                else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                            }
                        } else {
                            null
                        }
                    } catch (e: JsonParseException) {
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    } catch (e: IllegalStateException) {
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    }
                    emit(ServerError(apiResponse.response.code, error))
                }
                is SocketTimeoutException -> emit(TimeoutError(e))
                is IOException -> emit(NetworkError(e))
                else -> emit(UnknownError(e))
            }
        }
    } catch (e: Exception) {
        // Same rethrow as above, so cancellation raised while fetching the token or calling the
        // service isn't turned into an error result.
        if (e is CancellationException) throw e
        if (e is UnknownHostException || e is IOException) {
            // The emitted NetworkError carries a new IOException holding only the original
            // message, so the original exception type and stack trace are not passed on.
            emit(NetworkError(IOException(e.message)))
        } else {
            // Any other failure is reported and emitted as UnknownError. The recorded throwable is
            // the exception's cause when there is one, otherwise a Throwable built from formatted
            // text.
            val cause = e.cause
                    ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e))
            // Only the cause, or the built Throwable, is recorded, while the collector receives
            // the original exception.
            CrashReporter.getInstance().recordException(cause)
            emit(UnknownError(e))
        }
    }
}
