/*
 * Fetches a payment order from the UserApi target of apiService and turns every outcome into a
 * result object emitted to a FlowCollector. collectInto gets an access token and sends the
 * request. The response goes to processResponse, which uses decodeBody for a successful body and
 * parseErrorBody for error bodies. Exceptions thrown while handling a response go to
 * handleFailure, which still has the response and its HTTP code. Exceptions thrown before a
 * response exists go to handleUnexpected.
 */
package app.network

import app.ads2.AdCrypto
import app.api.UserApi
import app.crash.CrashReporter
import app.data.model.PlanResp
import okhttp3.ResponseBody
import okhttp3.Response
import retrofit2.HttpException
import net.elrarix.ServerError as ApiErrorResult
import net.elrarix.ServerErrorResult as ErrorResult
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.ParseErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import app.text.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds one request's inputs; cacheKey and forceRefresh are passed unchanged to fetchPaymentOrder.
 */
internal class ApiRequestCoroutine5(
    private val gson: Gson,
    private val adCrypto: AdCrypto,
    private val apiService: ApiService,
    private val cacheKey: String,
    private val forceRefresh: Boolean?
) {

    suspend fun collectInto(flowCollector: FlowCollector<Any?>) {
        try {
            val accessToken = ApiService.getAccessToken(apiService)
            val apiResponse = (apiService.delegate.target as UserApi)
                .fetchPaymentOrder(accessToken, cacheKey, forceRefresh)
            // The inner try keeps the response in scope, so failures during decoding can still
            // report its HTTP code; anything the handlers themselves throw falls to the outer
            // catch.
            try {
                processResponse(apiResponse, flowCollector)
            } catch (e1: Exception) {
                handleFailure(e1, apiResponse, flowCollector)
            }
        } catch (e0: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of emitting an error result.
            if (e0 is CancellationException) throw e0
            handleUnexpected(e0, flowCollector)
        }
    }

    /**
     * A success needs both a 2xx status and a non-null body; a 204 with no body falls through to
     * the else branch and emits ApiErrorResult(204, parsed error body).
     */
    private suspend fun processResponse(apiResponse: retrofit2.Response<String>, flowCollector: FlowCollector<Any?>) {
        val raw = apiResponse.raw
        if (raw.isSuccessful) {
            val body = apiResponse.body
            if (body != null) {
                flowCollector.emit(SuccessResult(decodeBody(body as String, raw)))
                return
            }
        }
        when (val code = raw.code) {
            496 -> flowCollector.emit(
                ParseErrorResult(parseErrorBody(apiResponse.errorBody, object : TypeToken<ErrorResp>() {}.type))
            )
            in 497..499 -> flowCollector.emit(
                ErrorResult(parseErrorBody(apiResponse.errorBody, object : TypeToken<ErrorResp>() {}.type))
            )
            else -> flowCollector.emit(
                ApiErrorResult(code, parseErrorBody(apiResponse.errorBody, object : TypeToken<ErrorResp>() {}.type))
            )
        }
    }

    /**
     * Decryption or JSON errors are not caught here; they reach handleFailure, which emits
     * ApiErrorResult with a "Json format error" message.
     */
    private fun decodeBody(s: String, raw: Response): Any? {
        val headers = raw.headers
        val type = object : TypeToken<PlanResp>() {}.type
        val responseLength = headers.get("X-Response-Length")
        // Bodies from the app backend carry an encrypted payload keyed by the response length header
        return if (headers.get("X-App-Name") == "app" && responseLength != null && responseLength.isNotEmpty()) {
            val responseLength2 = headers.get("X-Response-Length")!!
            // The response-length header value is passed as the key-derivation input, and the
            // decrypted text is then parsed as PlanResp.
            val s2 = adCrypto.decryptWithDerivedKey(s, responseLength2)
            if (PlanResp::class == String::class) s2 as PlanResp else gson.fromJson<PlanResp>(s2, type)
        } else {
            gson.fromJson<PlanResp>(s, type)
        }
    }

    /**
     * Returns null for a missing or empty body, otherwise an ErrorResp; an IOException from
     * reading the body is not caught here.
     */
    private fun parseErrorBody(errorBody: ResponseBody?, type: Type): ErrorResp? {
        if (errorBody == null) return null
        return try {
            // string() consumes the body, so each error body can be parsed only once.
            val s = errorBody.string()
            if (s.isEmpty()) null else {
                val asJsonObject = JsonParser.parseString(s).asJsonObject
                // "error" wins over "errors"; for example {"error":"expired"} becomes an Error
                // whose message is "expired".
                val m = asJsonObject.get("error") ?: asJsonObject.get("errors")
                when (m) {
                    null -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                    is JsonPrimitive -> ErrorResp(ErrorResp.Error(null, m.asString, 5))
                    is JsonObject -> gson.fromJson(s, type)
                    else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                }
            }
        } catch (e: JsonSyntaxException) {
            ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        } catch (e: IllegalStateException) {
            // Thrown by asJsonObject when the top-level JSON is not an object, such as an array.
            ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        }
    }

    private suspend fun handleFailure(e1: Exception, apiResponse: retrofit2.Response<String>, flowCollector: FlowCollector<Any?>) {
        val code = apiResponse.raw.code
        when {
            // Checks run top to bottom: SocketTimeoutException and UnknownHostException are
            // IOExceptions, so their branches must come before the IOException branch.
            e1 is GeneralSecurityException || e1 is JsonSyntaxException -> {
                flowCollector.emit(ApiErrorResult(code, ErrorResp(ErrorResp.Error(null, "Json format error", 5))))
            }
            e1 is UnknownHostException || e1 is HttpException -> {
                flowCollector.emit(
                    ApiErrorResult(code, parseErrorBody(apiResponse.errorBody, object : TypeToken<ErrorResp>() {}.type))
                )
            }
            e1 is SocketTimeoutException -> flowCollector.emit(TimeoutResult(e1))
            e1 is IOException -> flowCollector.emit(IoErrorResult(e1))
            else -> flowCollector.emit(UnknownErrorResult(e1))
        }
    }

    /**
     * I/O failures are emitted as such; anything else is recorded and emitted as
     * UnknownErrorResult.
     */
    private suspend fun handleUnexpected(e0: Exception, flowCollector: FlowCollector<Any?>) {
        if (e0 is UnknownHostException || e0 is IOException) {
            // Only the message is kept, so the original exception type and stack trace are not
            // passed on.
            flowCollector.emit(IoErrorResult(IOException(e0.message)))
        } else {
            val cause = e0.cause ?: Throwable(StringFormatter.concat(" - API Exception CAN'T GET CAUSE", e0))
            // The cause is recorded rather than the exception itself; a new Throwable built from
            // the exception is used when there is no cause.
            CrashReporter.getInstance().recordException(cause)
            flowCollector.emit(UnknownErrorResult(e0))
        }
    }
}
