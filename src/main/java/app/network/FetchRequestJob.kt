/*
 * Fetches classics through the request's ComicApi and emits one result object into the flow that
 * describes either success or the kind of failure. A successful body is decrypted when its headers
 * mark it, then parsed with Gson into a ClassicResp. Other responses are sorted by status code,
 * and parseError reads their error body. Exceptions raised while handling a response go to
 * handleFailure, which does its own emitting; exceptions from the call itself go to the outer
 * catch.
 */
package app.network

import app.api.ComicApi
import app.ads2.AdCrypto
import app.data.model.ClassicResp
import com.g2.app.data.model.ErrorResp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.ParseErrorResult as ErrorPayloadResult
import net.elrarix.ServerErrorResult as ErrorResult
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.ServerError as ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutErrorResult
import net.elrarix.UnknownError as UnknownErrorResult
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

suspend fun FlowCollector<Any>.fetchRequestJob(
        gson: Gson,
        cryptor: AdCrypto,
        networkRequest: ApiRequest
) {
    val result: Any = try {
        // A target that is not a ComicApi throws ClassCastException, which the outer catch only
        // records, without emitting anything.
        val api: ComicApi = networkRequest.serviceHolder.target as ComicApi
        val response: Response<String> = api.fetchClassics(networkRequest.getSessionToken())
        try {
            val localResponse: okhttp3.Response = response.raw()
            val body: String? = response.body()
            // A successful status with a null body takes the error path. For example, a 204 with
            // no body emits ServerErrorResult(204, null), because errorBody is null and parseError
            // returns null for a missing body.
            if (localResponse.isSuccessful && body != null) {
                val headers: Headers = localResponse.headers
                val type: Type = object : TypeToken<ClassicResp>() {}.type
                // Bodies flagged by these headers arrive encrypted
                val responseData: Any? =
                        if (headers["X-App-Name"] == "app"
                                && !headers["X-Response-Length"].isNullOrEmpty()
                        ) {
                            // If decryption throws a GeneralSecurityException, handleFailure emits
                            // a ServerErrorResult with the HTTP code and the message "Json format
                            // error".
                            val decryptData: String =
                                    cryptor.decryptWithDerivedKey(
                                            body,
                                            headers["X-Response-Length"]!!
                                    )
                            if (type == String::class.java) {
                                decryptData
                            } else {
                                gson.fromJson<Any?>(decryptData, type)
                            }
                        } else {
                            gson.fromJson<Any?>(body, type)
                        }
                SuccessResult(responseData)
            } else {
                val errorResponse: ResponseBody? = response.errorBody()
                val code: Int = localResponse.code
                // Exactly 496 gives ErrorPayloadResult, and 497 to 499 give ErrorResult. Every
                // other code, such as 404 or 500, gives ServerErrorResult carrying that code.
                if (code == 496) {
                    val error: ErrorResp? =
                            parseError(errorResponse, gson, object : TypeToken<ErrorResp>() {}.type)
                    ErrorPayloadResult(error)
                } else if (code in 497..499) {
                    val error: ErrorResp? =
                            parseError(errorResponse, gson, object : TypeToken<ErrorResp>() {}.type)
                    ErrorResult(error)
                } else {
                    val error: ErrorResp? =
                            parseError(errorResponse, gson, object : TypeToken<ErrorResp>() {}.type)
                    ServerErrorResult(code, error)
                }
            }
        } catch (e: Exception) {
            // handleFailure has already emitted, so returning here stops a second value from being
            // emitted at the end.
            handleFailure(e, response, gson)
            return
        }
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation is not turned into an error result.
        if (e is CancellationException) throw e
        // UnknownHostException is an IOException, so both checks lead to the same result. Any
        // other exception except cancellation is only recorded, and nothing is emitted.
        if (e is SocketTimeoutException) {
            emit(TimeoutErrorResult(e))
        } else if (e is UnknownHostException || e is IOException) {
            emit(IoErrorResult(IOException(e.message)))
        } else {
            val cause: Throwable = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
            FirebaseCrashlytics.getInstance().recordException(cause)
        }
        return
    }
    emit(result)
}

// Error bodies carry their message under either "error" or "errors"
private fun parseError(errorResponse: ResponseBody?, gson: Gson, type: Type): ErrorResp? {
    // Returns null for a missing or empty body and an ErrorResp otherwise. An IOException from
    // reading the body is not caught here, so it reaches the caller.
    return try {
        val json: String = errorResponse?.string() ?: return null
        if (json.isEmpty()) return null

        // A JSON null under "error" is a JsonNull rather than Kotlin null, so it does not fall
        // back to "errors" and ends with the generic message. A top-level value that is not an
        // object makes asJsonObject throw IllegalStateException.
        val error: JsonElement? =
                JsonParser.parseString(json).asJsonObject.let { it.get("error") ?: it["errors"] }
        if (error == null) {
            ErrorResp(ErrorResp.Error(msg = "error json format error"))
        } else if (error is JsonPrimitive) {
            // For example, {"error":"expired"} yields the msg "expired".
            ErrorResp(ErrorResp.Error(msg = error.asString))
        } else if (error is JsonObject) {
            // The whole body, not just the extracted element, is deserialized into ErrorResp.
            gson.fromJson(json, type)
        } else {
            ErrorResp(ErrorResp.Error(msg = "error json format error"))
        }
    } catch (e: JsonParseException) {
        ErrorResp(ErrorResp.Error(msg = "error json format error"))
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(msg = "error json format error"))
    }
}

/**
 * The branch order matters. SocketTimeoutException and UnknownHostException are IOExceptions, so
 * their checks must come before the IOException branch. Each branch emits exactly one value.
 */
private suspend fun FlowCollector<Any>.handleFailure(e: Exception, response: Response<String>, gson: Gson) {
    if (e is GeneralSecurityException || e is JsonParseException) {
        val error: ErrorResp = ErrorResp(ErrorResp.Error(msg = "Json format error"))
        emit(ServerErrorResult(response.raw().code, error))
    } else if (e is UnknownHostException || e is HttpException) {
        emit(
                ServerErrorResult(
                        response.raw().code,
                        parseError(response.errorBody(), gson, object : TypeToken<ErrorResp>() {}.type)
                )
        )
    } else if (e is SocketTimeoutException) {
        emit(TimeoutErrorResult(e))
    } else if (e is IOException) {
        emit(IoErrorResult(e))
    } else {
        emit(UnknownErrorResult(e))
    }
}
