/*
 * Calls the comic API's index endpoint and emits exactly one NetworkResult into the caller's flow.
 * A successful body is decrypted when the headers call for it, then parsed; error status codes are
 * mapped to result types. Exceptions raised while reading the response go to handleApiFailure, and
 * exceptions raised before any response go to the outer catch. strictGson reads error bodies on
 * both paths without throwing on malformed JSON. Cancellation is rethrown wherever it is caught.
 */
package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.data.model.JpHomeResp
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import crash.CrashReporter
import retrofit2.Response
import retrofit2.HttpException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.NetworkResult
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import com.google.gson.JsonParser
import util.StringFormatter
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * Every path that gets a response emits exactly one result; failures before a response that are
 * not I/O are recorded, then emitted as UnknownError.
 */
public suspend fun FlowCollector<NetworkResult>.apiCallLambda(gson: Gson, crypto: AdCrypto, request: ApiRequest) {
    try {
        val tagged = request.tagged
        val sessionToken = request.sessionToken
        val cd = request.comicDomain
        val apiResp = (tagged.target as ComicApi).fetchIndex(sessionToken, cd.tsUrl, cd.chain, 0)
        try {
            val raw = apiResp.raw
            val body = apiResp.body
            // A 2xx code with a null body still counts as failure, so a 200 with no body falls to
            // the status mapping below and becomes ServerError(200, ...).
            val succeeded = raw.isSuccessful && body != null
            // True only when X-App-Name equals "app" exactly; a missing header gives null, which
            // compares false.
            val headerName = raw.headers.get("X-App-Name") == "app"
            if (succeeded) {
                val typeToken = object : TypeToken<JpHomeResp>() {}.type
                val rawBody = body as String
                // Bodies marked by the app header are encrypted, keyed by the length header.
                val result: Any? = if (headerName && raw.headers.get("X-Response-Length")?.isNotEmpty() == true) {
                    val hdr = raw.headers.get("X-Response-Length")!!
                    val decrypted = crypto.decryptWithDerivedKey(rawBody, hdr)
                    if (JpHomeResp::class == String::class)
                        decrypted as JpHomeResp
                    else
                        gson.fromJson(decrypted, typeToken)
                } else gson.fromJson(rawBody, typeToken)
                emit(SuccessResult(result))
            } else {
                val errorBody = apiResp.errorBody
                // 496 maps to ParseErrorResult, 497 to 499 to ServerErrorResult, and any other
                // code, such as 404 or 500, to ServerError carrying that code; each reads the
                // error body through strictGson, so an empty body yields null.
                when (val code = raw.code) {
                    496 -> emit(ParseErrorResult(strictGson(gson, errorBody?.string(), object : TypeToken<ErrorResp>() {}.type)))
                    497, 498, 499 -> emit(ServerErrorResult(strictGson(gson, errorBody?.string(), object : TypeToken<ErrorResp>() {}.type)))
                    else -> emit(ServerError(code, strictGson(gson, errorBody?.string(), object : TypeToken<ErrorResp>() {}.type)))
                }
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown before mapping so the coroutine stops instead of emitting
            // an error result.
            if (ex is CancellationException) throw ex
            handleApiFailure(gson, apiResp, ex)
        }
    } catch (ex: Exception) {
        // UnknownHostException is a subclass of IOException, so every I/O failure from the request
        // lands here and is re-wrapped as a plain IOException carrying only the message.
        if (ex is UnknownHostException || ex is IOException) {
            emit(NetworkError(IOException(ex.message)))
        } else {
            if (ex is CancellationException) throw ex
            val cause = ex.cause
            // The recorded throwable is the exception's cause when there is one, otherwise a new
            // Throwable whose message joins a fixed label with the exception.
            val crash = cause ?: Throwable(StringFormatter.join(" - API Exception CAN'T GET CAUSE", ex))
            CrashReporter.getInstance().record(crash)
            emit(UnknownError(ex))
        }
    }
}

/**
 * Maps an exception thrown while handling a response to a result.
 */
private suspend fun FlowCollector<NetworkResult>.handleApiFailure(
    gson: Gson,
    response: Response<String>,
    ex: Exception
) {
    when {
        // Decryption failures and bad JSON both become ServerError with the response code and a
        // fixed message under code 5; the error body is not read.
        ex is GeneralSecurityException ||
                ex is JsonSyntaxException -> {
            emit(
                ServerError(
                    response.raw.code,
                    ErrorResp(ErrorResp.Error(null, "Json format error", 5))
                )
            )
        }

        ex is UnknownHostException ||
                ex is HttpException -> {
            val erBody = strictGson(
                gson,
                response.errorBody?.string(),
                object : TypeToken<ErrorResp>() {}.type
            )
            emit(
                ServerError(
                    response.raw.code,
                    erBody
                )
            )
        }

        // Keep this above the IOException branch: SocketTimeoutException is an IOException
        // subclass and would otherwise be reported as NetworkError.
        ex is SocketTimeoutException -> {
            emit(TimeoutError(ex))
        }

        ex is IOException -> {
            emit(NetworkError(ex))
        }

        else -> {
            emit(UnknownError(ex))
        }
    }
}

/**
 * Parses an error body; null for an empty body, a generic ErrorResp when the
 * "error"/"errors" member is missing, a string or malformed.
 */
private fun strictGson(
    gson: Gson,
    rawBody: String?,
    tryType: Type
): Any? {
    return try {
        if (rawBody.isNullOrEmpty()) return null
        val element = JsonParser.parseString(rawBody).asJsonObject
        // "error" wins over "errors". A string or number becomes the message, so {"error":"bad
        // token"} gives message "bad token" with code 5. An object makes Gson parse the whole body
        // as tryType, while an array or explicit JSON null gets the generic error.
        when (val errorNode = element.get("error") ?: element.get("errors")) {
            null -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
            is JsonPrimitive -> ErrorResp(ErrorResp.Error(null, errorNode.asString, 5))
            is JsonObject -> gson.fromJson(rawBody, tryType)
            else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        }
    } catch (parseEx: JsonSyntaxException) {
        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
    } catch (parseEx: IllegalStateException) {
        // A root that is not an object throws from asJsonObject.
        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
    }
}
