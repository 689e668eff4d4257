/*
 * Runs one buyPlan request through the API held by ApiService and turns its outcome into a single
 * result object, which it passes to a caller's FlowCollector. The call runs inside a cold flow on
 * the IO dispatcher. A successful body may first be decrypted, and is then parsed by Gson into
 * PaymentResp. An error body is parsed into ErrorResp and paired with the HTTP status code.
 * Exceptions are handled in two layers: failures of the request itself reach the outer handler,
 * and failures after a response exists reach the inner one, which can still read the status code.
 */
package app.network

import com.g2.app.data.model.ErrorResp
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.data.model.PaymentResp
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.NetworkError
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import retrofit2.HttpException

/**
 * Holds the service and the paging arguments for one kind of call; every launch call makes a fresh
 * request with the same pageNumber, pageSize and endpoint.
 */
class RequestLauncher2(


    private val service: ApiService,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val endpoint: String
) {

    /**
     * Emits at most one value; a cancelled request emits nothing.
     */
    suspend fun launch(collector: FlowCollector<Any?>) {
        // The builder is cold, so nothing is sent until the collect call below.
        val result = flow {
            try {
                // The target is cast to UserApi before the call, so a ClassCastException here,
                // like any failure inside buyPlan, is handled by the outer catch rather than the
                // inner one.
                val response = (service.cryptoHelper.target as app.api.UserApi).buyPlan(service.getAccessToken(), pageNumber, pageSize, endpoint, 2)
                // From here on a response exists, so the inner handler can still use
                // response.response.code when it reports a failure.
                try {
                    val rawResBody = response.response
                    if (rawResBody.isSuccessful) {
                        // A successful status with a null body skips this block and falls through
                        // to the error-body mapping below, where it ends as ServerError with the
                        // success code.
                        response.body?.let { resBody ->
                            val successDataType = object :
                                TypeToken<PaymentResp>() {}.type
                            // Both headers are read only to decide whether to decrypt; a missing
                            // or empty second header sends the body straight to Gson.
                            val headerName = rawResBody.headers.get("X-App-Name")
                            val responseDataSize =
                                rawResBody.headers["X-Response-Length"]
                            val responseData: Any?
                            // The body is encrypted only when the server marks it and sends the key header
                            if (headerName == "app" && !responseDataSize.isNullOrEmpty()) {
                                // The body is cast to String before decryption; if it is not a
                                // String, the ClassCastException reaches the inner catch's else
                                // branch and becomes UnknownError. A GeneralSecurityException from
                                // this call becomes ServerError with "Json format error".
                                val decryptBody = service.cryptUtils.decryptWithDerivedKey(
                                    encryptedBase64 = resBody as String,
                                    encryptedKey = responseDataSize!!,
                                )
                                responseData = if (PaymentResp::class.java == String::class.java)
                                    decryptBody
                                else
                                    service.gson.fromJson(decryptBody, successDataType)
                            } else {
                                responseData = service.gson.fromJson(resBody as String, successDataType)
                            }
                            // The return stops the flow here, so the error mapping below never
                            // runs after a success.
                            emit(SuccessResult(responseData))
                            return@flow
                        }
                    }
                    // A null or empty error body leaves errorMessage null, so the result carries
                    // no ErrorResp.
                    val errorResponse = response.errorBody?.string()
                    val errorMessage = try {
                        if (errorResponse.isNullOrEmpty()) {
                            null
                        } else {
                            // asJsonObject throws IllegalStateException when the top level is not
                            // an object; for example, a body of [1] is caught below and gives the
                            // fallback message.
                            val json = JsonParser.parseString(errorResponse).asJsonObject
                            // When both keys are present, "error" wins; {"error":"expired"} yields
                            // ErrorResp(Error(message = "expired")).
                            val errorData: JsonElement? = if (json.get("error") != null) {
                                json.get("error")
                            } else if (json.get("errors") != null) {
                                json.get("errors")
                            } else {
                                null
                            }

                            val errorType = object : TypeToken<ErrorResp.Error>() {}.type
                            // A string or number is wrapped as the message, an object is
                            // deserialized as ErrorResp.Error and wrapped, and a missing field or an
                            // array gives the fixed fallback message.
                            when (errorData) {
                                null -> {
                                    ErrorResp(
                                        errors = ErrorResp.Error(
                                            message = "error json format error"
                                        )
                                    )
                                }
                                is JsonPrimitive -> {
                                    ErrorResp(
                                        errors = ErrorResp.Error(
                                            message = errorData.asString
                                        )
                                    )
                                }
                                is JsonObject -> {
                                    // How an object's fields map onto the message depends on
                                    // ErrorResp.Error's own fields.
                                    ErrorResp(errors = service.gson.fromJson(errorData, errorType))
                                }
                                else -> {
                                    ErrorResp(
                                        errors = ErrorResp.Error(
                                            message = "error json format error"
                                        )
                                    )
                                }
                            }
                        }

                    } catch (jmpe: JsonSyntaxException) {

                        ErrorResp(
                            errors = ErrorResp.Error(
                                message = "error json format error"
                            )
                        )
                    } catch (jmpe: IllegalStateException) {
                        // A non-object body or a wrong element type ends here with the same
                        // fallback text as malformed JSON.
                        ErrorResp(errors = ErrorResp.Error(message = "error json format error"))
                    }
                    // For example, 496 gives ParseErrorResult, 498 gives ServerErrorResult, and
                    // 404 or 500 give ServerError carrying that code alongside the parsed message.
                    when (response.response.code) {
                        496 -> emit(ParseErrorResult(errorMessage))
                        in 497..499 -> emit(ServerErrorResult(errorMessage))
                        else -> emit(ServerError(response.response.code, errorMessage))
                    }
                } catch (e: Exception) {
                    // Only failures after the response exists arrive here; the branches are tested
                    // in order, so SocketTimeoutException is matched before the broader
                    // IOException.
                    when (e) {
                        is GeneralSecurityException, is JsonSyntaxException,
                        -> emit(
                            ServerError(
                                response.response.code,
                                ErrorResp(
                                    errors = ErrorResp.Error(
                                        message = "Json format error"
                                    )
                                )
                            )
                        )

                        is UnknownHostException, is HttpException,
                        -> {
                            // Same parsing as the non-success path above; it reads the error body
                            // again and uses the same key precedence and fallbacks.
                            val errorResponse = response.errorBody?.string()
                            val errorMessage = try {
                                if (errorResponse.isNullOrEmpty()) {
                                    null
                                } else {
                                    val json = JsonParser.parseString(errorResponse).asJsonObject
                                    val errorData: JsonElement? = if (json.get("error") != null) {
                                        json.get("error")
                                    } else if (json.get("errors") != null) {
                                        json.get("errors")
                                    } else {
                                        null
                                    }

                                    val errorType = object : TypeToken<ErrorResp.Error>() {}.type
                                    when (errorData) {
                                        null -> {
                                            ErrorResp(
                                                errors = ErrorResp.Error(
                                                    message = "error json format error"
                                                )
                                            )
                                        }
                                        is JsonPrimitive -> {
                                            ErrorResp(
                                                errors = ErrorResp.Error(
                                                    message = errorData.asString
                                                )
                                            )
                                        }
                                        is JsonObject -> {
                                            ErrorResp(errors = service.gson.fromJson(errorData, errorType))
                                        }
                                        else -> {
                                            ErrorResp(
                                                errors = ErrorResp.Error(
                                                    message = "error json format error"
                                                )
                                            )
                                        }
                                    }
                                }

                            } catch (jmpe: JsonSyntaxException) {

                                ErrorResp(
                                    errors = ErrorResp.Error(
                                        message = "error json format error"
                                    )
                                )
                            } catch (jmpe: IllegalStateException) {
                                ErrorResp(errors = ErrorResp.Error(message = "error json format error"))
                            }

                            // The status code reported is the one from the response already
                            // received, not from the exception.
                            emit(
                                ServerError(
                                    response.response.code,
                                    errorMessage
                                )
                            )

                        }
                        is SocketTimeoutException -> {
                            // SocketTimeoutException is an IOException, so this branch must stay
                            // before the IOException branch or timeouts would be reported as
                            // NetworkError.
                            emit(TimeoutError(e))
                            return@flow
                        }

                        is IOException -> {
                            emit(NetworkError(e))
                            return@flow
                        }

                        else -> {
                            // Anything else, including a failed cast of the body, is reported
                            // unchanged as UnknownError.
                            emit(UnknownError(e))
                            return@flow
                        }
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is SocketTimeoutException -> {
                        // Listed before the IOException branch for the same reason as in the inner
                        // handler.
                        emit(TimeoutError(e))
                    }

                    is UnknownHostException, is IOException -> {
                        // The new IOException keeps only the message text; the original exception
                        // and its stack trace are not attached.
                        emit(NetworkError(java.io.IOException(e.message)))
                    }

                    else -> {
                        // The cause is reported when present; otherwise a new Throwable carrying
                        // the text of e is reported, and UnknownError is emitted to the collector.
                        // A cancellation is rethrown.
                        if (e is CancellationException) throw e
                        val th = e.cause
                            ?: Throwable("$e - API Exception CAN'T GET CAUSE")
                        CrashReporter.getInstance().exception(th)
                        emit(UnknownError(e))
                    }
                }
            }
        }
        // flowOn moves the request, decryption and parsing onto the IO dispatcher, while
        // forwarding to the caller's collector happens in the caller's context. The empty catch
        // drops any exception that escapes the builder, so in that case the collector receives
        // nothing.
        result.catch { }.flowOn(Dispatchers.IO).collect {
            // Each value the flow emits is passed on unchanged; the paths above emit at most one.
            collector.emit(it)
        }
    }

}
