/*
 * Fetches an advert list, turns the string response into one typed result and emits it to a flow
 * collector. The entry function reads a bearer token, calls the API and hands the response to
 * parseResponse, which decrypts the body when headers ask for it, parses it with Gson or maps the
 * status code to an error result. Exceptions from parsing go to handleParseFailure, and earlier
 * ones go to handleFailure. A shared emitting flag keeps a downstream failure from causing a
 * second emit.
 */
package app.network

import app.ads2.AdCrypto
import okhttp3.ResponseBody
import app.crash.CrashReporter
import retrofit2.Response
import retrofit2.HttpException
import net.elrarix.ServerError as ApiErrorResult
import net.elrarix.ParseErrorResult as ErrorPayloadResult
import net.elrarix.ServerErrorResult as ErrorResult
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import app.text.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.JsonParser
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

internal suspend fun FlowCollector<Any?>.apiCallContinuation4(
    gson: Gson,
    decoder: AdCrypto,
    requestHolder: DataStore,
) {
    // A failure of the collector while a result is emitted is passed on without a second emit.
    var emitting = false
    // The wrapper sets the flag before forwarding, so any later exception seen with the flag set
    // came from the emit or the downstream collector.
    val out = FlowCollector<Any?> { emitting = true; emit(it) }
    try {
        val token = requestHolder.adRepositoryRef.get().bearerToken()
        val responseResult =
            requestHolder.tapDetector
                .newsApi
                .fetchAdvertList(token, 2)
        try {
            out.parseResponse(responseResult, gson, decoder)
        } catch (error: Exception) {
            // Cancellation must propagate, and a downstream failure is rethrown because emitting
            // again after it breaks flow exception transparency.
            if (error is CancellationException || emitting) throw error
            out.handleParseFailure(error, responseResult, gson)
        }
    } catch (error: Exception) {
        // A CancellationException rethrown by the inner block lands here, and handleFailure throws
        // it again because it is not an IOException.
        if (emitting) throw error
        handleFailure(error)
    }
}

private suspend fun FlowCollector<Any?>.parseResponse(
    responseResult: Response<String>,
    gson: Gson,
    decoder: AdCrypto,
) {
    val response = responseResult.response
    val body = responseResult.body
    // A successful status with a null body falls through to the status-code switch.
    if (response.isSuccessful && body != null) {
        val responseHeaders = response.headers
        body as String
        val type = GsonErrorTypeTokenF().type
        val headerValue = responseHeaders["X-Response-Length"]
        // The body is encrypted only when the server marks it and sends the key material header
        val resultObject =
            if (responseHeaders["X-App-Name"] == "app" && !headerValue.isNullOrEmpty()) {
                // The non-null assertion holds because the condition above already rejected a null
                // or empty value for this header.
                val decryptedBody = decoder.decryptWithDerivedKey(body, responseHeaders["X-Response-Length"]!!)
                gson.fromJson<Any>(decryptedBody, type)
            } else {
                gson.fromJson<Any>(body, type)
            }
        emit(SuccessResult(resultObject))
        return
    }
    // Example: code 496 gives ErrorPayloadResult, 498 gives ErrorResult, and 404 gives
    // ApiErrorResult carrying 404.
    when (response.code) {
        496 -> {
            val errorResp = parseErrorBody(responseResult.errorBody, gson, ErrorRespTypeTokenG().type)
            emit(ErrorPayloadResult(errorResp))
        }
        in 497..499 -> {
            val errorResp = parseErrorBody(responseResult.errorBody, gson, ErrorRespTypeTokenH().type)
            emit(ErrorResult(errorResp))
        }
        else -> {
            val errorResp = parseErrorBody(responseResult.errorBody, gson, ErrorRespTypeTokenI().type)
            emit(ApiErrorResult(response.code, errorResp))
        }
    }
}

private suspend fun FlowCollector<Any?>.handleParseFailure(
    error: Exception,
    responseResult: Response<String>,
    gson: Gson,
) {
    // SocketTimeoutException and UnknownHostException are IOException subclasses, so they are
    // tested before the IOException branch.
    when {
        error is GeneralSecurityException || error is JsonParseException -> {
            val errorResp = ErrorResp(ErrorResp.Error(description = "Json format error"))
            emit(ApiErrorResult(responseResult.response.code, errorResp))
        }
        error is UnknownHostException || error is HttpException -> {
            val errorResp = parseErrorBody(responseResult.errorBody, gson, ErrorRespTypeRef2().type)
            emit(ApiErrorResult(responseResult.response.code, errorResp))
        }
        error is SocketTimeoutException -> {
            emit(TimeoutResult(error))
        }
        error is IOException -> {
            emit(IoErrorResult(error))
        }
        else -> {
            emit(UnknownErrorResult(error))
        }
    }
}

/**
 * Example: {"error":"bad token"} gives an ErrorResp described as "bad token", while
 * {"errors":{...}} is parsed whole with the given type.
 */
private fun parseErrorBody(
    body: ResponseBody?,
    gson: Gson,
    type: Type,
): Any? {
    val errorBody = body?.string()
    if (errorBody.isNullOrEmpty()) {
        return null
    }
    return try {
        // Valid JSON that is not an object, such as [1], makes asJsonObject throw
        // IllegalStateException, which is caught below.
        val jsonObject = JsonParser.parseString(errorBody).asJsonObject
        val errorJson = jsonObject["error"] ?: jsonObject["errors"]
        when (errorJson) {
            null -> ErrorResp(ErrorResp.Error(description = "error json format error"))
            is JsonPrimitive -> ErrorResp(ErrorResp.Error(description = errorJson.asString))
            is JsonObject -> gson.fromJson(errorBody, type)
            else -> ErrorResp(ErrorResp.Error(description = "error json format error"))
        }
    } catch (ignored: JsonParseException) {
        ErrorResp(ErrorResp.Error(description = "error json format error"))
    } catch (ignored: IllegalStateException) {
        ErrorResp(ErrorResp.Error(description = "error json format error"))
    }
}

private suspend fun FlowCollector<Any?>.handleFailure(error: Exception) {
    // UnknownHostException and other IOExceptions become an IoErrorResult that keeps only the
    // message. Any other failure is sent to the crash reporter, then emitted as UnknownErrorResult.
    if (error !is UnknownHostException && error !is IOException) {
        if (error is CancellationException) throw error
        // With no cause, a Throwable built from a formatted message is reported instead.
        val cause = error.cause ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", error))
        CrashReporter.getInstance().report(cause)
        emit(UnknownErrorResult(error))
    } else {
        // Only the message survives; the original exception type and stack trace are dropped.
        emit(IoErrorResult(IOException(error.message)))
    }
}
