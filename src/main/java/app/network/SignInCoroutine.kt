/*
 * Performs a login call through a UserApi and maps its outcome onto the shared result types.
 * collect wraps the caller's collector so that an exception raised while emitting can be
 * recognized and rethrown, instead of being reported as a request failure. handleResponse turns
 * the HTTP response into a success or error result, decrypting the body first when the headers
 * call for it. handleFailure maps exceptions raised while handling that response, and parseError
 * reads error bodies for both.
 */
package app.network

import app.crash.CrashReporter
import app.ads2.AdCrypto
import retrofit2.Response
import retrofit2.HttpException
import okhttp3.ResponseBody
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SignInBody
import com.g2.app.data.model.TokenResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * Turns one login call into a result emitted to the collector; exceptions thrown by the collector
 * and cancellation are passed on without an emit.
 */
class SignInCoroutine(
    private val gson: Gson,
    private val decryptor: AdCrypto,
    private val authService: ApiService,
    private val body: SignInBody,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        // Set by guarded when the downstream emit throws. Comparing identity against it below
        // tells a collector failure apart from a request failure.
        var downstreamError: Throwable? = null
        val guarded = object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                try {
                    collector.emit(value)
                } catch (t: Throwable) {
                    downstreamError = t
                    throw t
                }
            }
        }
        try {
            // The target is cast to UserApi. A target of another type throws ClassCastException
            // here, which the outer catch reports and emits as an UnknownErrorResult.
            val response = (authService.cryptoHelper.target as app.api.UserApi).login(ApiService.getAccessToken(authService), body)
            try {
                handleResponse(guarded, response)
            } catch (e: Exception) {
                if (e === downstreamError || e is CancellationException) throw e
                // Only failures while reading the response reach handleFailure, such as a
                // JsonParseException from gson or a GeneralSecurityException from decryption. At
                // that point the response exists, so its HTTP code can be reported.
                handleFailure(guarded, response, e)
            }
        } catch (e: Exception) {
            if (e === downstreamError || e is CancellationException) throw e
            // UnknownHostException is itself an IOException, so every IO failure takes the else
            // branch. Any other exception is recorded and emitted as an unknown error.
            if (e !is UnknownHostException && e !is IOException) {
                // recordException gets the underlying cause when there is one. Otherwise it gets a
                // new Throwable whose message includes the exception's text.
                val cause = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
                CrashReporter.getInstance().recordException(cause)
                collector.emit(UnknownErrorResult(e))
            } else {
                // Only the message survives: the original exception is replaced by a new
                // IOException, so its type and stack are not passed on.
                collector.emit(IoErrorResult(IOException(e.message)))
            }
        }
    }

    private suspend fun handleResponse(
        collector: FlowCollector<Any?>,
        response: Response<String>,
    ) {
        val httpResponse = response.raw
        val responseBody = response.body

        // Success needs both a 2xx status and a non-null body. A 200 with a null body falls to the
        // error branch and, by its code, becomes ServerError(200, ...).
        if (httpResponse.isSuccessful && responseBody != null) {
            val tokenType = object : TypeToken<TokenResp>() {}.type
            // The body is decrypted only when X-App-Name equals "app" and X-Response-Length is
            // present and non-empty. That header's value is passed to decryptWithDerivedKey
            // together with the encrypted body, and any other success body is parsed directly as
            // JSON.
            val tokenResp =
                if (httpResponse.headers["X-App-Name"] == "app" &&
                    !httpResponse.headers["X-Response-Length"].isNullOrEmpty()
                ) {
                    val decrypted =
                        decryptor.decryptWithDerivedKey(
                            responseBody as String,
                            httpResponse.headers["X-Response-Length"]!!,
                        )
                    if (TokenResp::class == String::class) {
                        decrypted as TokenResp
                    } else {
                        gson.fromJson<TokenResp>(decrypted, tokenType)
                    }
                } else {
                    gson.fromJson<TokenResp>(responseBody as String?, tokenType)
                }
            collector.emit(SuccessResult(tokenResp))
        } else {
            // 496 maps to ParseErrorResult, 497 to 499 to ServerErrorResult, and every other code
            // to ServerError carrying that code.
            when (val code = httpResponse.code) {
                496 -> {
                    val errorBody =
                        parseError(
                            response.errorBody,
                            object : TypeToken<ErrorResp>() {}.type,
                        )
                    collector.emit(ParseErrorResult(errorBody))
                }

                in 497 until 500 -> {
                    collector.emit(
                        ServerErrorResult(
                            parseError(
                                response.errorBody,
                                object : TypeToken<ErrorResp>() {}.type,
                            ),
                        ),
                    )
                }

                else -> {
                    collector.emit(
                        ServerError(
                            code,
                            parseError(
                                response.errorBody,
                                object : TypeToken<ErrorResp>() {}.type,
                            ),
                        ),
                    )
                }
            }
        }
    }

    private suspend fun handleFailure(
        collector: FlowCollector<Any?>,
        response: Response<String>,
        exception: Exception,
    ) {
        // Branches are tried in order. Decryption and JSON errors get a fixed ErrorResp with the
        // response's HTTP code. SocketTimeoutException and UnknownHostException are both
        // IOExceptions, so their branches must stay above the IOException branch, or they would be
        // reported as IoErrorResult.
        when (exception) {
            is GeneralSecurityException, is JsonParseException ->
                collector.emit(
                    ServerError(
                        response.raw.code,
                        ErrorResp(ErrorResp.Error(null, "Json format error", 5)),
                    ),
                )

            is UnknownHostException, is HttpException -> {
                val errorBody =
                    parseError(
                        response.errorBody,
                        object : TypeToken<ErrorResp>() {}.type,
                    )
                collector.emit(ServerError(response.raw.code, errorBody))
            }
            is SocketTimeoutException -> collector.emit(TimeoutResult(exception))
            is IOException -> collector.emit(IoErrorResult(exception))
            else -> collector.emit(UnknownErrorResult(exception))
        }
    }

    // Reads an error body into an ErrorResp; a missing or empty body gives null.
    private fun parseError(
        errorBody: ResponseBody?,
        type: Type,
    ): ErrorResp? {
        return try {
            // string() reads the whole body, so a given error body can be parsed only once.
            val errorString = errorBody?.string() ?: return null
            if (errorString.isEmpty()) return null

            val jsonElement = JsonParser.parseString(errorString)
            // A top-level array such as [1] is not an object, so asJsonObject throws
            // IllegalStateException and the last catch returns the fixed format-error ErrorResp.
            val jsonObject = jsonElement.asJsonObject

            when {
                // For example, {"error":"bad token"} gives an ErrorResp whose message is "bad
                // token", and {"error":{...}} is read whole by gson. An array or JSON null there
                // gets the fixed format-error message. "error" is checked before "errors", so a
                // body with both uses "error".
                jsonObject.has("error") -> {
                    when (val errorElement = jsonObject.get("error")) {
                        is JsonPrimitive -> ErrorResp(ErrorResp.Error(null, errorElement.asString, 5))
                        is JsonObject -> gson.fromJson<ErrorResp>(errorString, type)
                        else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                    }
                }
                jsonObject.has("errors") -> {
                    when (val errorsElement = jsonObject.get("errors")) {
                        is JsonPrimitive -> ErrorResp(ErrorResp.Error(null, errorsElement.asString, 5))
                        is JsonObject -> gson.fromJson<ErrorResp>(errorString, type)
                        else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                    }
                }
                else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
            }
        } catch (e: JsonParseException) {
            // Malformed JSON ends here, since gson's syntax errors are JsonParseExceptions.
            ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        } catch (e: IllegalStateException) {
            ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        }
    }
}
