/*
 * Fetches one page of a comic list through ComicApi.fetchClassicDetail and emits a result or error
 * object into the flow collector. The public function makes the request and maps any exception
 * thrown by the call itself. With a response in hand, emitResponse emits SuccessResult, decrypting
 * the body first when the headers call for it, or maps the HTTP status to an error object.
 * Exceptions from that step go to classifyFailure, and parseErrorBody turns an error body into an
 * ErrorResp or Gson result. CancellationException is rethrown at every level so cancelling the
 * coroutine is never emitted as an error.
 */
package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.data.model.ListDataResp
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import crash.CrashReporter
import retrofit2.Response
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import text.StringFormatter

suspend fun FlowCollector<Any>.apiCallCoroutine5(
    gson: Gson,
    responseTransformer: AdCrypto,
    apiRequest: RemoteDataRepository,
    pageSize: Int,
    pageNumber: Int,
    endpoint: String
) {
    val wrappedResponse = try {
        // If target is not a ComicApi, the ClassCastException is caught below and emitted as
        // UnknownError.
        val comicApi = apiRequest.apiClient.target as ComicApi
        comicApi.fetchClassicDetail(
            apiRequest.sessionToken,
            pageSize,
            apiRequest.comicDomain.tsUrl,
            apiRequest.comicDomain.chain,
            endpoint,
            pageNumber,
            30
        )
    } catch (exception: Exception) {
        // UnknownHostException is an IOException, so this covers both. Any other failure is
        // reported, then emitted as UnknownError.
        if (exception is UnknownHostException || exception is IOException) {
            emit(NetworkError(IOException(exception.message)))
            return
        }
        if (exception is CancellationException) throw exception
        // When a cause exists, the cause is reported rather than the wrapper, but the wrapper is
        // still emitted.
        if (exception.cause != null) {
            CrashReporter.getInstance().report(exception.cause!!)
            emit(UnknownError(exception))
            return
        }
        CrashReporter.getInstance()
            .report(Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", exception)))
        emit(UnknownError(exception))
        return
    }

    // Failures while decrypting, parsing or emitting are mapped against the same response, so
    // classifyFailure can still read its status code and error body.
    try {
        emitResponse(wrappedResponse, gson, responseTransformer)
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        classifyFailure(exception, wrappedResponse, gson)
    }
}

private suspend fun FlowCollector<Any>.emitResponse(
    wrappedResponse: Response<String>,
    gson: Gson,
    responseTransformer: AdCrypto
) {
    val rawResponse = wrappedResponse.rawResponse
    if (rawResponse.isSuccessful) {
        val body = wrappedResponse.body
        if (body != null) {
            val headers = rawResponse.headers
            val bodyStr = body as String
            // The type token carries the generic paged type that Gson needs to build
            // ComicListResp.
            val responseType = PagedResultTypeRef1().type
            val lengthHeader = headers["X-Response-Length"]
            // Decryption needs both headers: X-App-Name must equal "app" and X-Response-Length
            // must be non-empty, and the length value is passed to the key derivation. With
            // X-App-Name "app" but an empty length header, the body is parsed as plain JSON.
            val sourceValue = if (headers["X-App-Name"] == "app" && !lengthHeader.isNullOrEmpty()) {
                val decoded = responseTransformer.decryptWithDerivedKey(bodyStr, lengthHeader)
                if (ListDataResp::class.java == String::class.java) decoded else gson.fromJson<ComicListResp>(decoded, responseType)
            } else {
                gson.fromJson<ComicListResp>(bodyStr, responseType)
            }
            emit(SuccessResult(sourceValue))
            return
        }
    }

    // Reached for an unsuccessful status or a successful one with a null body; a 200 with no body
    // ends in the else branch as ServerError(200, ...).
    val code = rawResponse.code
    val errorBody = wrappedResponse.errorBody
    when {
        // Status 496 gives ParseErrorResult, 497 to 499 inclusive give ServerErrorResult, and any
        // other code, such as 404 or 500, gives ServerError carrying that code.
        code == 496 -> emit(
            ParseErrorResult(
                parseErrorBody(gson, errorBody, ErrorRespTypeRef6().type)
            )
        )
        code in 497..499 -> emit(
            ServerErrorResult(
                parseErrorBody(gson, errorBody, ErrorRespTypeRef10().type)
            )
        )
        else -> {
            val errorResp = parseErrorBody(gson, errorBody, ErrorRespTypeRef15().type)
            emit(ServerError(code, errorResp))
        }
    }
}

private suspend fun FlowCollector<Any>.classifyFailure(
    exception: Exception,
    wrappedResponse: Response<String>,
    gson: Gson
) {
    try {
        val errorValue = when {
            // Decryption or JSON failures keep the response code but replace the body with a fixed
            // message.
            exception is JsonParseException || exception is GeneralSecurityException -> {
                ServerError(
                    wrappedResponse.rawResponse.code,
                    ErrorResp(ErrorResp.Error(message = "Json format error"))
                )
            }
            exception is UnknownHostException || exception is HttpException -> {
                val raw = wrappedResponse.rawResponse.code
                val body = wrappedResponse.errorBody
                val parsed = parseErrorBody(gson, body, ErrorRespTypeRef20().type)
                ServerError(raw, parsed)
            }
            // SocketTimeoutException is an IOException, so it must be tested first or it would
            // become NetworkError.
            exception is SocketTimeoutException -> TimeoutError(exception)
            exception is IOException -> NetworkError(exception)
            else -> UnknownError(exception)
        }
        emit(errorValue)
    } catch (other: Exception) {
        // If building or emitting the error fails, I/O failures still emit NetworkError; any other
        // failure is only reported and nothing is emitted.
        if (other is UnknownHostException || other is IOException) {
            emit(NetworkError(IOException(other.message)))
            return
        }
        if (other is CancellationException) throw other
        if (other.cause != null) {
            CrashReporter.getInstance().report(other.cause!!)
            return
        }
        CrashReporter.getInstance()
            .report(Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", other)))
    }
}

/**
 * Returns null for a missing or empty error body, so callers may emit error results with a null
 * payload.
 */
private fun parseErrorBody(gson: Gson, errorBody: okhttp3.ResponseBody?, elementType: Type): Any? {
    return try {
        val errorStr = errorBody?.d()
        if (errorStr.isNullOrEmpty()) return null

        // asJsonObject throws IllegalStateException when the element is not a JSON object, which
        // the catch below turns into the format-error message.
        val json = wa.g_2.p(errorStr).asJsonObject
        // "error" wins over "errors". {"error":"expired"} gives an ErrorResp with message
        // "expired", an object value deserializes the whole body into elementType, and an array or
        // explicit null falls to the format-error message.
        when (val errorElement = when {
            json.get("error") != null -> json.get("error")
            json.get("errors") != null -> json.get("errors")
            else -> null
        }) {
            null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
            is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = errorElement.asString))
            is JsonObject -> gson.fromJson(errorStr, elementType)
            else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
        }
    } catch (ignored: JsonParseException) {
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    } catch (ignored: IllegalStateException) {
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    }
}
