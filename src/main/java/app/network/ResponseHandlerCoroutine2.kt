/*
 * Requests one page of same-like items through AnimatApi and turns the outcome into a result
 * object emitted to the collector. handleResponse calls fetchSameLike with the repository's token,
 * page i and the fixed values 1 and 12; a successful body is decrypted when the headers flag it,
 * parsed into SameLikeResponse and emitted as SuccessResult. Non-success statuses and exceptions
 * thrown while handling the response map to the error result types, with error bodies read by
 * parseErrorBody. Failures of the call itself go to reportFetchError, which emits NetworkError for
 * I/O problems and otherwise only reports to CrashReporter.
 */
package app.network

import app.ads2.AdCrypto
import app.analytics.CrashReporter
import app.api.AnimatApi
import retrofit2.Response
import retrofit2.HttpException
import app.model.SameLikeResponse
import net.elrarix.ServerError as ResultApiError
import net.elrarix.ServerErrorResult as ResultError
import net.elrarix.NetworkError as ResultIoError
import net.elrarix.ParseErrorResult as ResultPayloadError
import net.elrarix.SuccessResult as ResultSuccess
import net.elrarix.TimeoutError as ResultTimeOut
import net.elrarix.UnknownError as ResultUnknownError
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import com.google.gson.JsonParser

internal suspend fun FlowCollector<Any?>.handleResponse(gson: Gson, cryptUtils: AdCrypto, flowCheckConnectivity: ApiRepository, i: Int) {
    val checkApi: Response<String>
    // Set just before the success emit, so an exception thrown downstream by the collector is
    // rethrown rather than answered with a second, error emission.
    var emitting = false
    try {
        val sameLike = ((flowCheckConnectivity.serviceHolder.target) as AnimatApi).fetchSameLike(
            flowCheckConnectivity.getToken(),
            i,
            1,
            12
        )
        checkApi = sameLike
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown so the generic catch below does not swallow it.
        throw e
    } catch (e: java.lang.Exception) {
        reportFetchError(e)
        return
    }
    try {
        val raw = checkApi.raw
        val body = checkApi.body
        if (raw.isSuccessful && body != null) {
            val headers = raw.headers
            val str = body
            val type = object : TypeToken<SameLikeResponse>() {}.type
            val json: SameLikeResponse?
            // Encrypted bodies are flagged by the app-name header and carry their length in a second header
            if (headers.get("X-App-Name") == "app" && !headers.get("X-Response-Length").isNullOrEmpty()) {
                val decrypted = cryptUtils.decryptWithDerivedKey(str, headers.get("X-Response-Length")!!)
                json = if (SameLikeResponse::class == String::class) decrypted as SameLikeResponse else gson.fromJson(decrypted, type)
            } else {
                json = gson.fromJson(str, type)
            }
            emitting = true
            emit(ResultSuccess(json))
            return
        }
        val errorBody = checkApi.getErrorBody()
        // Status 496 maps to ParseErrorResult, 497 to 499 to ServerErrorResult, and any other
        // failing status, such as 500, to ServerError carrying that code.
        if (raw.code == 496) {
            emit(ResultPayloadError(parseErrorBody(gson, errorBody?.string(), object : TypeToken<ErrorResp>() {}.type)))
        } else {
            val code = raw.code
            if (code in 497..499) {
                emit(ResultError(parseErrorBody(gson, errorBody?.string(), object : TypeToken<ErrorResp>() {}.type)))
            } else {
                emit(ResultApiError(checkApi.raw.code, parseErrorBody(gson, errorBody?.string(), object : TypeToken<ErrorResp>() {}.type)))
            }
        }
    } catch (e2: java.lang.Exception) {
        if (emitting) throw e2
        try {
            // SocketTimeoutException and UnknownHostException are both IOException subtypes, so
            // they have to be tested before the general IOException branch.
            if ((e2 is GeneralSecurityException) || (e2 is JsonParseException)) {
                emit(ResultApiError(checkApi.raw.code, ErrorResp(ErrorResp.Error(message = "Json format error"))))
            } else if ((e2 is UnknownHostException) || (e2 is HttpException)) {
                emit(ResultApiError(checkApi.raw.code, parseErrorBody(gson, checkApi.getErrorBody()?.string(), object : TypeToken<ErrorResp>() {}.type)))
            } else if (e2 is SocketTimeoutException) {
                emit(ResultTimeOut(e2))
            } else if (e2 is IOException) {
                emit(ResultIoError(e2))
            } else {
                emit(ResultUnknownError(e2))
            }
        } catch (e3: java.lang.Exception) {
            // If emitting the error result fails too, the exception goes to reportFetchError.
            reportFetchError(e3)
        }
    }
}

private suspend fun FlowCollector<Any?>.reportFetchError(exception: Exception) {
    if ((exception is UnknownHostException) || (exception is IOException)) {
        // The rewrapped IOException keeps only the message, not the original stack trace or
        // exception type.
        val iOException = IOException(exception.message)
        emit(ResultIoError(iOException))
        return
    }
    var cause = exception.cause
    // A missing cause is replaced by a Throwable naming the exception, so the crash reporter
    // always receives something.
    if (cause == null) {
        cause = Throwable("$exception - API Exception CAN'T GET CAUSE")
    }
    CrashReporter.getInstance().report(cause)
}

private fun parseErrorBody(gson: Gson, str: String?, type: Type): Any? {
    // Null or empty error bodies yield null instead of an ErrorResp.
    if (str == null || str.length == 0) {
        return null
    }
    return try {
        // asJsonObject throws IllegalStateException for non-object input such as a JSON array,
        // which is caught below.
        val jSONObject = JsonParser.parseString(str).asJsonObject
        // The elvis falls back to "errors" only when "error" is absent; an explicit JSON null or
        // an array reaches the else branch. Example: {"error":"expired"} gives an ErrorResp with
        // message expired.
        val jsonElementGet = jSONObject.get("error") ?: jSONObject.get("errors")
        when (jsonElementGet) {
            null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
            is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = jsonElementGet.asString))
            is JsonObject -> gson.fromJson<Any>(str, type)
            else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
        }
    } catch (e: JsonParseException) {
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    }
}
