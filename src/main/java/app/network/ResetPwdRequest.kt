/*
 * Sends a forgot-password request through the user API and turns most outcomes into a single
 * result object emitted on a flow collector. execute gets the API and access token, calls
 * forgetPassword, then passes the response to handleResponse. Exceptions raised before anything is
 * emitted go to handleFailure when a response exists, or to handleUnexpected when the call itself
 * failed. A wrapping collector records whether an emit has started, so failures thrown by
 * downstream collection propagate instead of producing a second result. parseError reads the error
 * body for both paths.
 */
package app.network

import app.ads2.AdCrypto
import app.api.UserApi
import app.support.CrashReporter
import app.support.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.ResetPwdBody
import com.g2.app.data.model.SuccessResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.ParseErrorResult as CustomStatusError
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

class ResetPwdRequest(
    private val gson: Gson,
    private val decryptor: AdCrypto,
    private val apiHolder: ApiService,
    private val body: ResetPwdBody
) {

    suspend fun execute(collector: FlowCollector<Any>) {
        // Set as soon as the wrapping collector starts an emit; after that, any exception belongs
        // to downstream collection and must be rethrown, not reported as another result.
        var emitting = false
        val out = FlowCollector<Any> { value ->
            emitting = true
            collector.emit(value)
        }
        try {
            // If target is not a UserApi, the cast throws ClassCastException, which reaches the
            // outer catch and is reported through handleUnexpected.
            val api  = apiHolder.cryptoHelper.target as UserApi
            val auth = apiHolder.getAccessToken()
            val response = api.forgetPassword(auth, body)
            try {
                handleResponse(out, response)
            } catch (e: Exception) {
                if (emitting) throw e
                // Failures while handling an existing response are classified with access to its
                // status code and error body.
                handleFailure(out, e, response)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the coroutine is not reported as an
            // UnknownError.
            if (emitting || e is CancellationException) throw e
            handleUnexpected(out, e)
        }
    }

    // region – Response handling --------------------------------------------------
    private suspend fun handleResponse(
        collector: FlowCollector<Any>,
        response: Response<String>
    ) {
        val raw = response.raw()
        // A 2xx response with a null body skips this branch and falls through to the final
        // ServerError case, since its status is neither 496 nor in 497..499.
        if (raw.isSuccessful && response.body() != null) {
            val bodyStr = response.body() as String
            val headers = raw.headers
            val type = object : TypeToken<SuccessResp>() {}.type
            // Encrypted bodies are marked by the app header and carry the key material in X-Response-Length
            val data = if (headers["X-App-Name"] == "app" &&
                headers["X-Response-Length"]?.isNotEmpty() == true) {
                val key   = headers["X-Response-Length"]!!
                // A GeneralSecurityException from decrypting, or a JsonSyntaxException from
                // parsing, is caught in execute and becomes a "Json format error" ServerError.
                val plain = decryptor.decryptWithDerivedKey(bodyStr, key)
                // SuccessResp is not String, so the decrypted text is parsed by Gson.
                if (SuccessResp::class.java == String::class.java) {
                    plain as SuccessResp
                } else {
                    gson.fromJson<SuccessResp>(plain, type)
                }
            } else {
                gson.fromJson<SuccessResp>(bodyStr, type)
            }
            collector.emit(SuccessResult(data))
            return
        }

        val status = raw.code
        // 496 gets its own result type; 497, 498 and 499 become ServerErrorResult; any other
        // status, such as 404 or 503, becomes ServerError carrying that code.
        if (status == 496) { // handle custom error code
            val err: ErrorResp? = parseError(
                response.errorBody(),
                object : TypeToken<ErrorResp>() {}.type
            )
            collector.emit(CustomStatusError(err))
        } else if (status in 497 until 500) {
            val err = parseError(
                response.errorBody(),
                object : TypeToken<ErrorResp>() {}.type
            )
            collector.emit(ServerErrorResult(err))
        } else {
            val err = parseError(
                response.errorBody(),
                object : TypeToken<ErrorResp>() {}.type
            )
            collector.emit(ServerError(status, err))
        }
    }
    // endregion

    // region – Failure handling ---------------------------------------------------
    private suspend fun handleFailure(
        collector: FlowCollector<Any>,
        e: Exception,
        response: Response<String>
    ) = when (e) {
        is GeneralSecurityException,
        is JsonSyntaxException -> {
            // Uses the raw status, so a 200 whose body fails to decrypt or parse is reported as
            // ServerError(200, ...).
            collector.emit(
                ServerError(
                    response.raw().code,
                    ErrorResp(ErrorResp.Error(message = "Json format error"))
                )
            )
        }

        is UnknownHostException,
        is HttpException -> {
            val err = parseError(
                response.errorBody(),
                object : TypeToken<ErrorResp>() {}.type
            )
            collector.emit(ServerError(response.raw().code, err))
        }

        is SocketTimeoutException -> collector.emit(TimeoutError(e))
        is IOException            -> collector.emit(NetworkError(e))
        else                      -> collector.emit(UnknownError(e))
    }

    private suspend fun handleUnexpected(
        collector: FlowCollector<Any>,
        e: Exception
    ) {
        if (e is UnknownHostException || e is IOException) {
            // UnknownHostException is itself an IOException; only the message is kept, wrapped in
            // a new IOException.
            collector.emit(NetworkError(IOException(e.message)))
        } else {
            // In this branch the failure is reported to the crash reporter and emitted as
            // UnknownError.
            val throwable = e.cause
                ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e))
            // When the exception has no cause, a new Throwable with a formatted message is
            // reported instead.
            CrashReporter.getInstance().report(throwable)
            collector.emit(UnknownError(e))
        }
    }
    // endregion

    // region – Utils -------------------------------------------------------------
    private fun parseError(
        errorBody: ResponseBody?,
        type: Type
    ): ErrorResp? {
        // string() consumes the body, so it can be read only once; a null or empty body yields
        // null.
        val raw = errorBody?.string() ?: return null
        if (raw.isEmpty()) return null

        return try {
            val root = JsonParser.parseString(raw).asJsonObject
            // "errors" is consulted only when "error" is absent.
            val nested = root["error"] ?: root["errors"]

            when {
                nested == null -> ErrorResp(
                    ErrorResp.Error(message = "error json format error")
                )
                // For example, {"error":"Bad token"} yields an ErrorResp with message "Bad token".
                nested is JsonPrimitive -> ErrorResp(
                    ErrorResp.Error(message = nested.asString)
                )
                // An object value causes the whole raw text, not just the nested part, to be
                // deserialized with the given type.
                nested is JsonObject -> gson.fromJson(raw, type)
                else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
            }
        } catch (_: JsonSyntaxException) {
            ErrorResp(ErrorResp.Error(message = "error json format error"))
        } catch (_: IllegalStateException) {
            // asJsonObject throws IllegalStateException when the top level is not an object, such
            // as a JSON array or a bare string.
            ErrorResp(ErrorResp.Error(message = "error json format error"))
        }
    }
    // endregion
}
