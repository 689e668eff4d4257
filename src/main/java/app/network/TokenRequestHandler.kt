/*
 * Calls ApiService.register with a TokenBody and turns the outcome into an emitted value:
 * SuccessResult with a TokenResp, ParseErrorResult for 496, ServerErrorResult for 497 to 499,
 * ServerError for other failures, or TimeoutError, NetworkError or UnknownError for exceptions.
 * Error bodies are read in three places by the same rule, where the "error" field, else "errors",
 * decides the ErrorResp. reportFailure handles exceptions no result was built for, and the
 * catch-all handlers let CancellationException through so cancelling the collector still stops the
 * call.
 */
package app.network

import app.ads2.AdCrypto
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.TokenBody
import com.g2.app.data.model.TokenResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.NetworkError
import net.elrarix.UnknownError
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import retrofit2.HttpException
import com.google.gson.reflect.TypeToken

/**
 * I/O exceptions are emitted as NetworkError around a new IOException carrying only the message;
 * other exceptions emit nothing, and their cause, or a Throwable with a formatted message when
 * there is none, goes to CrashReporter.
 */
private suspend fun FlowCollector<Any>.reportFailure(eqq: Exception) {
    val eq = eqq
    if (eq is UnknownHostException || eq is IOException) {
        val io = java.io.IOException(eq.message)
        val msgInfoG2 = NetworkError(io)
        emit(msgInfoG2)
    } else {
        // Without this rethrow a cancelled collection would be sent to CrashReporter and swallowed
        // instead of stopping the coroutine.
        if (eq is CancellationException) throw eq
        var thr = eq.cause
        if (thr == null) {
            thr = Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", eq))
        }
        CrashReporter.getInstance().report(thr)
    }
}

@Suppress("ComplexMethod", "LongMethod")
suspend fun FlowCollector<Any>.requestToken(gson: Gson, decryptor: AdCrypto, api: ApiService, tokenBody: TokenBody) {
    val resp = try {
        api.register(tokenBody)
    } catch (eqq: Exception) {
        reportFailure(eqq)
        // IOExceptions were already emitted as NetworkError by reportFailure, so only other
        // exceptions add an UnknownError here, after being reported.
        if (eqq !is IOException) emit(UnknownError(eqq))
        return
    }
    try {
        val isSuccess = resp.response.isSuccessful
        if (!isSuccess || resp.data == null) {
            val errorBody = resp.errorBody
            // Both branches parse the body the same way; the status code only picks the wrapper in
            // the when below. An absent or empty body gives null; a non-object body throws
            // IllegalStateException from asJsonObject and malformed text throws
            // JsonSyntaxException, and both become the generic message.
            val tC = if (resp.response.code == 496 || resp.response.code in 497..499) {
                try {
                    // An IOException from reading the body is not caught here; it reaches the
                    // outer catch and is emitted as NetworkError.
                    val json = errorBody?.string()
                    val jsonObject = if (json.isNullOrEmpty())
                        null
                    else
                        com.google.gson.JsonParser.parseString(json).asJsonObject

                    // "error" takes precedence over "errors"; a key holding JSON null yields
                    // JsonNull, which falls to the else arm below.
                    val cause = if (jsonObject?.get("error") != null)
                        jsonObject.get("error")
                    else if (jsonObject?.get("errors") != null)
                        jsonObject.get("errors")
                    else
                        null

                    val temp = if (resp.response.code == 496) {
                        val tC1 = object : TypeToken<ErrorResp>() {}
                        tC1
                    } else {
                        val tC2 = object : TypeToken<ErrorResp>() {}
                        tC2
                    }

                    // Example: {"error":"expired"} gives an ErrorResp with message "expired"; an
                    // object-valued field makes Gson deserialize the whole body, not just the
                    // field, as ErrorResp; {"errors":[...]} gives the generic message because an
                    // array is neither primitive nor object.
                    if (jsonObject == null) null else when (cause) {
                        null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                        is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = cause.asString))
                        is JsonObject -> gson.fromJson<ErrorResp>(json, temp.type)
                        else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                    }
                } catch (e: JsonSyntaxException) {
                    ErrorResp(ErrorResp.Error(message = "error json format error"))
                } catch (e: IllegalStateException) {
                    ErrorResp(ErrorResp.Error(message = "error json format error"))
                }
            } else {
                try {
                    val json = errorBody?.string()
                    val jsonObject = if (json.isNullOrEmpty())
                        null
                    else
                        com.google.gson.JsonParser.parseString(json).asJsonObject

                    val cause = if (jsonObject?.get("error") != null)
                        jsonObject.get("error")
                    else if (jsonObject?.get("errors") != null)
                        jsonObject.get("errors")
                    else
                        null

                    val temp = object : TypeToken<ErrorResp>() {}
                    if (jsonObject == null) null else when (cause) {
                        null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                        is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = cause.asString))
                        is JsonObject -> gson.fromJson<ErrorResp>(json, temp.type)
                        else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                    }
                } catch (e: JsonSyntaxException) {
                    ErrorResp(ErrorResp.Error(message = "error json format error"))
                } catch (e: IllegalStateException) {
                    ErrorResp(ErrorResp.Error(message = "error json format error"))
                }
            }

            when {
                // A successful status with null data also ends up here in the else arm, e.g.
                // ServerError(200, null) when there is no error body.
                resp.response.code == 496 -> {
                    val msg7 = ParseErrorResult(tC)
                    emit(msg7)
                }
                (resp.response.code in 497..499) -> {
                    val msg7 = ServerErrorResult(tC)
                    emit(msg7)
                }
                else -> {
                    val msg7 = ServerError(resp.response.code, tC)
                    emit(msg7)
                }
            }
        } else {
            // Decryption runs only when X-App-Name equals "app" and X-Response-Length is
            // non-empty, and it passes that header's value along with the data to
            // decryptWithDerivedKey; otherwise the data is parsed as received.
            val message = if (resp.response.headers["X-App-Name"] == "app" && !resp.response.headers["X-Response-Length"].isNullOrEmpty())
                decryptor.decryptWithDerivedKey(resp.data!!, resp.response.headers["X-Response-Length"]!!)
            else
                resp.data

            val tempX = object : TypeToken<TokenResp>() {}
            // Example: invalid TokenResp JSON on a 200 throws JsonSyntaxException, which is
            // emitted below as ServerError(200) with "Json format error".
            val objFrss = gson.fromJson<TokenResp>(message, tempX.type)
            val msg6 = SuccessResult(objFrss)
            emit(msg6)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        try {
            // Arm order matters: UnknownHostException and SocketTimeoutException are IOExceptions,
            // so they are tested before the IOException arm and become ServerError and
            // TimeoutError rather than NetworkError.
            when (e) {
                is UnknownHostException, is HttpException -> {
                    // Parses the error body with the same rules as above and pairs it with the
                    // response's status code.
                    val errorBody = resp.errorBody
                    val err = try {
                        val json = errorBody?.string()
                        val jsonObject = if (json.isNullOrEmpty())
                            null
                        else
                            com.google.gson.JsonParser.parseString(json).asJsonObject
                        val cause = if (jsonObject?.get("error") != null)
                            jsonObject.get("error")
                        else if (jsonObject?.get("errors") != null)
                            jsonObject.get("errors")
                        else
                            null
                        val tempX = object : TypeToken<ErrorResp>() {}
                        if (jsonObject == null) null else when (cause) {
                            null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                            is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = cause.asString))
                            is JsonObject -> gson.fromJson<ErrorResp>(json, tempX.type)
                            else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                        }
                    } catch (e: JsonSyntaxException) {
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    } catch (e: IllegalStateException) {
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    }
                    val msg4 = ServerError(resp.response.code, err)
                    emit(msg4)
                }
                is GeneralSecurityException, is JsonSyntaxException -> {
                    val error = ErrorResp.Error(message = "Json format error")
                    val err = ErrorResp(error)
                    val msg3 = ServerError(resp.response.code, err)
                    emit(msg3)
                }
                is SocketTimeoutException -> {
                    val msg = TimeoutError(e)
                    emit(msg)
                }
                is IOException -> {
                    val msg0 = NetworkError(e)
                    emit(msg0)
                }
                else -> {
                    val msg5 = UnknownError(e)
                    emit(msg5)
                }
            }
        } catch (eqq: Exception) {
            // Fallback for when mapping or emitting throws: I/O errors still emit NetworkError,
            // while anything else is only reported to CrashReporter and no result is emitted.
            reportFailure(eqq)
        }
    }
}
