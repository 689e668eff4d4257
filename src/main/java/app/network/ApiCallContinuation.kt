/*
 * Runs a directory fetch through the ComicApi service and exposes its outcome as a cold Flow, so
 * the request only happens when the flow is collected. A successful body is optionally decrypted
 * with AdCrypto, then parsed with Gson and emitted as SuccessResult. Failed HTTP responses are
 * mapped by status code, and the local handleError helper turns their error body into an
 * ErrorResp. Exceptions are sorted by type into timeout, network, server or unknown results, while
 * coroutine cancellation is rethrown rather than emitted.
 */
package app.network

import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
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
import app.ads2.AdCrypto
import app.api.ComicApi
import app.crash.CrashReporter
import app.data.model.DirectoryResp
import retrofit2.HttpException
import okhttp3.ResponseBody
import app.sync.DataType
import app.network.ErrorRespTypeTokenU1 as TypeTokenWrapper
import app.network.ErrorRespTypeTokenG0 as ClientErrorTypeToken

internal fun apiCallFlow(
    adCrypto: AdCrypto,
    gson: Gson,
    request: ApiRequest,
    page: Int,
    userTier: DataType,
): Flow<Any?> = flow {
    // Reads the error body once and reduces it to an ErrorResp. A top-level "error" key wins over
    // "errors". A string value becomes the message, and an object value makes Gson parse the whole
    // body as errorType. Anything else gets the fixed format-error message with code 5.
    fun handleError(errorBody: ResponseBody?, errorType: java.lang.reflect.Type): Any? {
        return try {
            // An absent or empty body yields null rather than an ErrorResp.
            val jsonString = errorBody?.string()
            if (!jsonString.isNullOrEmpty()) {
                // A body that is valid JSON but not an object, such as [], makes asJsonObject
                // throw IllegalStateException, which is caught below as a format error.
                val jsonObject = JsonParser.parseString(jsonString).asJsonObject
                val errorElement: JsonElement? = when {
                    jsonObject["error"] != null -> jsonObject["error"]
                    jsonObject["errors"] != null -> jsonObject["errors"]
                    else -> null
                }
                when {
                    errorElement == null ->
                        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                    // For example, {"error":"expired"} gives ErrorResp(Error(null, "expired", 5)).
                    errorElement.isJsonPrimitive ->
                        ErrorResp(ErrorResp.Error(null, errorElement.asString, 5))
                    errorElement.isJsonObject ->
                        gson.fromJson<ErrorResp>(jsonString, errorType)
                    else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                }
            } else null
        } catch (e: JsonParseException) {
            ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        } catch (e: IllegalStateException) {
            ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        }
    }
    try {
        // If the client's service is not a ComicApi, this cast throws ClassCastException, which
        // the outer handler crash-reports and emits as UnknownError.
        val service = request.apiClient.service as ComicApi
        val token = request.token
        val domain = request.domain
        // The API takes the tier as a number: 1 for VIP and 0 for every other DataType.
        val userTierValue = if (userTier == DataType.VIP) 1 else 0
        val resp = service.fetchDirectory(token, page, domain.tsUrl, domain.chain, userTierValue)

        try {
            with(resp.httpResponse) {
                // A successful status with a null body falls to the error branch, so a 204
                // response is emitted as a ServerError carrying code 204.
                if (isSuccessful && resp.body != null) {
                    resp.body?.let {
                        val type = StringListProvider().type
                        // The body is decrypted only when X-App-Name is "app" and
                        // X-Response-Length is non-empty. That header's value goes to
                        // decryptWithDerivedKey.
                        val data = if (headers["X-App-Name"] == "app" && !headers["X-Response-Length"].isNullOrEmpty()) {
                            // The non-null assertion holds because the condition above already
                            // checked that this header is non-empty.
                            val payload = headers["X-Response-Length"]!!
                            val decrypted = adCrypto.decryptWithDerivedKey(it, payload)
                            if (DirectoryResp::class == String::class) decrypted
                            else gson.fromJson<Any>(decrypted, type)
                        } else {
                            gson.fromJson<Any>(it, type)
                        }
                        emit(SuccessResult(data))
                    }
                } else {
                    val code = code
                    val errorBody = resp.errorBody
                    when {
                        // Codes are matched in order: 496 becomes ParseErrorResult, 497 to 499
                        // become ServerErrorResult, and every other failing code falls through to
                        // ServerError with the code attached. Each branch returns, so the flow
                        // ends after that one emission.
                        code == 496 -> {
                            val errorServer = handleError(errorBody, TypeTokenWrapper().type)
                            emit(ParseErrorResult(errorServer as Any?))
                            return@flow
                        }
                        code in 497..499 -> {
                            emit(ServerErrorResult(handleError(errorBody, ClientErrorTypeToken().type)))
                            return@flow
                        }
                    }
                    emit(ServerError(code, handleError(errorBody, ServerErrorTypeToken().type)))
                    return@flow
                }
            }
        } catch (e: Exception) {
            // Rethrowing keeps cancellation of the collecting coroutine working instead of
            // reporting it as an UnknownError.
            if (e is CancellationException) throw e
            // Branch order matters here. SocketTimeoutException and UnknownHostException are also
            // IOExceptions, so they must be tested before the general IOException branch.
            when (e) {
                is GeneralSecurityException, is JsonParseException -> {
                    // A decryption or parsing failure after a response has arrived is reported
                    // with its HTTP code and a fixed format message.
                    emit(ServerError(resp.httpResponse.code, ErrorResp(ErrorResp.Error(null, "Json format error", 5))))
                }
                is UnknownHostException, is HttpException -> {
                    // A response already exists at this point, so its status code and error body
                    // are still used.
                    emit(ServerError(resp.httpResponse.code, handleError(resp.errorBody, FailureErrorTypeToken().type)))
                }
                is SocketTimeoutException -> emit(TimeoutError(e))
                is IOException -> emit(NetworkError(e))
                else -> emit(UnknownError(e))
            }
        }
    } catch (e: Exception) {
        // UnknownHostException is itself an IOException. I/O failures are emitted as NetworkError,
        // and other exceptions are crash-reported, then emitted as UnknownError.
        if (e !is UnknownHostException && e !is IOException) {
            // Cancellation is rethrown before reporting, so it never reaches the crash reporter.
            if (e is CancellationException) throw e
            // When the exception has no cause, a new Throwable built from its text is recorded
            // instead, so the report still carries the message.
            val cause = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
            CrashReporter.getInstance().recordException(cause)
            emit(UnknownError(e))
        } else {
            // The original exception is wrapped in a new IOException that keeps only its message.
            emit(NetworkError(IOException(e.message)))
        }
    }
}
