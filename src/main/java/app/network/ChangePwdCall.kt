/*
 * Sends a change-password request through UserApi with the service's auth token and reports the
 * outcome to a collector as result objects. A successful response is parsed into SuccessResp,
 * after decryption when the response headers mark it; an unsuccessful one is mapped by status code
 * into a result carrying an ErrorResp built by parseErrorBody. Exceptions from making the call go
 * to handleOuterError. Exceptions while handling the response go to handleInnerError, which can
 * still read the response's status code. handleInnerError passes to handleOuterError any exception
 * its own emit throws.
 */
package app.network

import app.ads2.AdCrypto
import app.api.UserApi
import kotlinx.coroutines.flow.FlowCollector
import app.crash.CrashReporter
import retrofit2.Response
import retrofit2.HttpException
import app.text.StringFormatter
import okhttp3.ResponseBody
import com.g2.app.data.model.ChangePwdBody
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SuccessResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import com.google.gson.JsonParser
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import java.util.concurrent.CancellationException

class ChangePwdCall(
    private val gson: Gson,
    private val decryptor: AdCrypto,
    private val repository: ApiService,
    private val changePwdBody: ChangePwdBody
) {
    suspend operator fun invoke(result: FlowCollector<Any?>) {

        // When the call itself throws, there is no response to read, so the outer handler reports
        // the error and the invocation ends.
        val response = try {

            (repository.client.api as UserApi).changePassword(ApiService.authToken(repository), changePwdBody)

        } catch (e: Exception) {
            handleOuterError(e, result)
            return
        }

        try {

            handleResponse(response, result)

        } catch (e: Exception) {

            handleInnerError(e, response, result)

        }
    }

    private suspend inline fun handleResponse(
        response: Response<String>,
        result: FlowCollector<Any?>
    ) {
        // isSuccessful, headers and code are read from the wrapped response.response, while body
        // and errorBody come from the outer response.
        with(response.response) {
            val body = response.body

            // A successful status with a null body takes the error branch and is reported as a
            // ServerError with its code.
            if (isSuccessful && body != null) {

                val responseHeaders = headers

                val encryptedBody = body as String

                val successType = object : TypeToken<SuccessResp>() {}.type

                // The value of this header is the second argument to decryptWithDerivedKey, so a
                // missing or empty value turns decryption off.
                val lengthKey = responseHeaders["X-Response-Length"]

                // Bodies marked by the app header are decrypted before parsing
                val data: Any? = if (responseHeaders["X-App-Name"] == "app" && !lengthKey.isNullOrEmpty()) {
                    val jsonBody =
                        decryptor.decryptWithDerivedKey(encryptedBody, lengthKey)
                    if (SuccessResp::class.java == String::class.java) {
                        jsonBody as SuccessResp
                    } else {
                        gson.fromJson(jsonBody, successType)
                    }
                } else {
                    // Without the app-name header or a usable length header, the body is parsed as
                    // plain JSON.
                    gson.fromJson(encryptedBody, successType)
                }

                val success = SuccessResult(data)

                result.emit(success)
            } else {
                val errorBody = response.errorBody

                 // For example, 496 gives ParseErrorResult, 497 to 499 give ServerErrorResult, and
                 // any other code, such as 404, gives ServerError carrying that code.
                 when {
                    code == 496 -> {
                        result.emit(ParseErrorResult(
                            parseErrorBody(
                                errorBody,
                                object : TypeToken<ErrorResp>() {}.type
                            )
                        ))
                    }

                    code in 497..499 -> {
                        result.emit(ServerErrorResult(
                            parseErrorBody(
                                errorBody,
                                object : TypeToken<ErrorResp>() {}.type
                            )
                        ))
                    }

                    else -> {
                        result.emit(ServerError(
                            code,
                            parseErrorBody(
                                errorBody,
                                object : TypeToken<ErrorResp>() {}.type
                            )
                        ))
                    }
                }
            }
        }
    }

    private suspend inline fun handleInnerError(
        e: Exception,
        response: Response<String>,
        result: FlowCollector<Any?>
    ) {
        try {
            // Branch order matters: UnknownHostException and SocketTimeoutException are both
            // IOExceptions, so they must be matched before the IOException branch to get their own
            // result types.
            when (e) {
                is JsonParseException, is GeneralSecurityException -> {
                    result.emit(
                        ServerError(
                            response.response.code,
                            ErrorResp(
                                ErrorResp.Error(
                                    null,
                                    "Json format error"
                                )
                            )
                        )
                    )
                }
                is UnknownHostException, is HttpException -> {
                    val error = parseErrorBody(
                        response.errorBody,
                        object : TypeToken<ErrorResp>() {}.type
                    )
                    result.emit(ServerError(response.response.code, error))
                }
                is SocketTimeoutException -> {
                    result.emit(TimeoutError(e))
                }
                is IOException -> {
                    result.emit(NetworkError(e))
                }
                else -> {
                    result.emit(UnknownError(e))
                }
            }
        } catch (e: Exception) {
            // Reached when emitting throws, so the outer handler rethrows cancellation or reports
            // the failure.
            handleOuterError(e, result)
        }
    }

    private suspend inline fun handleOuterError(
        e: Exception,
        result: FlowCollector<Any?>
    ) {
        // I/O failures reach the collector as network errors. Cancellation is rethrown. Anything else
        // is recorded with the crash reporter and reported as an unknown error.
        when (e) {
            is UnknownHostException, is IOException -> {
                // Only the message survives; the original exception and its stack trace are not
                // kept in the new IOException.
                result.emit(NetworkError(IOException(e.message)))

            }
            else -> {
                if (e is CancellationException) throw e
                // When e has no cause, a new Throwable whose message comes from
                // StringFormatter.format applied to e is reported instead.
                val exception = e.cause ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e))
                CrashReporter.getInstance().recordException(exception)
                result.emit(UnknownError(e))
            }
        }
    }

    /**
     * Returns null for a null or empty body. Otherwise it reads "error", or "errors" when "error"
     * is absent: a string value becomes its message, as {"error":"bad"} gives
     * ErrorResp(Error(null, "bad")), and an object value makes Gson deserialize the whole body
     * into type. Anything else yields the generic message. Reading the body consumes it, and an
     * IOException from string() is not caught here.
     */
    private fun parseErrorBody(body: ResponseBody?, type: Type): Any? {
        try {
            val responseString = body?.string()
            return if (responseString.isNullOrEmpty()) {
                null
            } else {
                val errorJson: JsonObject =
                    JsonParser.parseString(responseString).asJsonObject
                // A key present with a JSON null value is not a Kotlin null, so it skips the
                // fallback and reaches the generic-message branch.
                val errors = errorJson["error"] ?: errorJson["errors"]
                if (errors != null) {

                    when (errors) {
                        is JsonPrimitive -> {
                            return ErrorResp(ErrorResp.Error(null, errors.asString))
                        }
                        is JsonObject -> {
                            return gson.fromJson(responseString, type)
                        }
                        else -> {
                            return ErrorResp(ErrorResp.Error(null, "error json format error"))
                        }
                    }

                } else {
                    return ErrorResp(ErrorResp.Error(null, "error json format error"))
                }
            }
        } catch (e: JsonParseException) {
            return ErrorResp(ErrorResp.Error(null, "error json format error"))

        } catch (e: IllegalStateException) {
            return ErrorResp(ErrorResp.Error(null, "error json format error"))
        }
    }
}
