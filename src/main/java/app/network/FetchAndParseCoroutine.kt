/*
 * Calls fetchVerificationCode on the UserApi behind requestBuilder.delegate.target and emits
 * exactly one result object for the outcome. When raw.o holds and a body exists, the body is
 * parsed into SuccessResp, after AdCrypto decoding if the headers ask for it. Other responses are
 * sorted by status code, and parseError builds the error payload from the error body. Failures of
 * the call go to handleCallFailure, while failures after the response arrives go to
 * handleBodyFailure, which can still report the response code.
 */
package app.network

import app.ads2.AdCrypto
import app.api.UserApi
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SuccessResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.ParseErrorResult as Http496Error
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import util.StringFormatter
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

suspend fun FlowCollector<Any>.fetchAndParse(
    gson: Gson,
    bodyDecoder: AdCrypto,
    requestBuilder: ApiService,
    requestKey: String,
    requestToken: String,
) {
    try {
        // A failing cast or call here is caught by the outer handler and reported through
        // handleCallFailure.
        val response = (requestBuilder.delegate.target as UserApi).fetchVerificationCode(
            getAccessToken(requestBuilder), requestKey, requestToken,
        )
        try {
            val raw = response.a
            val body = response.b
            if (raw.o && body != null) {
                val xAppName = raw.f.g("X-App-Name")
                val responseLength = raw.f.g("X-Response-Length")
                // Bodies marked by the app header are decoded with the X-Response-Length value before parsing.
                val decoded = if (xAppName == "app" && !responseLength.isNullOrEmpty()) {
                    // A GeneralSecurityException from decoding or a JsonParseException from
                    // parsing ends up as a "Json format error" ServerError carrying the response
                    // code.
                    val secret = bodyDecoder.decryptWithDerivedKey(body as String, responseLength)
                    if (SuccessResp::class == String::class) secret as SuccessResp
                    else gson.fromJson<SuccessResp>(secret, object : TypeToken<SuccessResp>() {}.type)
                } else {
                    gson.fromJson<SuccessResp>(body as String, object : TypeToken<SuccessResp>() {}.type)
                }
                emit(SuccessResult(decoded))
                // Returning here keeps the status-code branch below from emitting a second result
                // for the same response.
                return
            }
            val errorBody = response.c
            val code = raw.d
            // 496 and 497..499 get their own results; any other status keeps its code.
            if (code == 496) {
                val errorResp = parseError(errorBody, gson, object : TypeToken<ErrorResp>() {}.type)
                emit(Http496Error(errorResp))
            } else if (code in 497..499) {
                val errorResp = parseError(errorBody, gson, object : TypeToken<ErrorResp>() {}.type)
                emit(ServerErrorResult(errorResp))
            } else {
                val errorResp = parseError(errorBody, gson, object : TypeToken<ErrorResp>() {}.type)
                emit(ServerError(response.a.d, errorResp))
            }
        } catch (e: Exception) {
            handleBodyFailure(e, response, gson)
        }
    } catch (e: Exception) {
        handleCallFailure(e)
    }
}

private suspend fun FlowCollector<Any>.handleCallFailure(e: Exception) {
    when {
        // The exception is rewrapped with only its message, so the emitted NetworkError does not
        // keep the original type or stack.
        e is UnknownHostException || e is IOException -> {
            emit(NetworkError(IOException(e.message)))
        }
        else -> {
            // Cancellation is rethrown. Other call failures emit UnknownError; the cause, or a
            // wrapper when there is none, is passed to J7.c_2.a().b.
            if (e is CancellationException) throw e
            e.cause?.let {
                J7.c_2.a().b(it)
            } ?: J7.c_2.a().b(
                Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e))
            )
            emit(UnknownError(e))
        }
    }
}

private suspend fun FlowCollector<Any>.handleBodyFailure(
    e: Exception,
    response: retrofit2.Response<*>,
    gson: Gson,
) {
    when (e) {
        is GeneralSecurityException, is JsonParseException -> {
            val error = ErrorResp(ErrorResp.Error(message = "Json format error"))
            emit(ServerError(response.a.d, error))
        }
        is UnknownHostException, is retrofit2.HttpException -> {
            // These cases re-read the error body, so the server's own message is reported when it
            // parses.
            val errorResp = parseError(response.c, gson, object : TypeToken<ErrorResp>() {}.type)
            emit(ServerError(response.a.d, errorResp))
        }
        is SocketTimeoutException -> emit(TimeoutError(e))
        is IOException -> emit(NetworkError(e))
        else -> emit(UnknownError(e))
    }
}

private fun parseError(errorBody: okhttp3.ResponseBody?, gson: Gson, type: Type): Any? {
    // Returns null when there is no error body or the body is empty.
    val raw = errorBody?.d() ?: return null
    if (raw.isEmpty()) return null
    return try {
        val jsonObject = wa.g_2.p(raw).asJsonObject
        // The "error" key takes priority over "errors". For example, {"error":"bad token"} yields
        // the message bad token, while an object under either key makes gson parse the whole raw
        // body as type.
        val element = jsonObject["error"] ?: jsonObject["errors"]
        when (element) {
            null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
            is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = element.asString))
            is JsonObject -> gson.fromJson<Any?>(raw, type)
            else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
        }
    } catch (e: JsonParseException) {
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    }
}
