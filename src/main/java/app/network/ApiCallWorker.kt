/*
 * Fetches one page of a list from the remote API and turns each outcome, except cancellation, into
 * a result object emitted on a flow. collectResult gets a session token and a domain from the
 * repository, calls the endpoint, then either parses the body or maps the status code to an error
 * result. Some bodies are decoded before they are parsed, depending on the response headers.
 * parseErrorBody turns error bodies into an ErrorResp or a gson-parsed object. Exceptions are
 * handled in two layers: the inner catch can still use the response code, while the outer catch
 * only has the exception.
 */
package app.network

import app.ads2.AdCrypto
import app.network.ComicListResp as ListDataResp
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import crash.CrashReporter
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * pageSize and authToken are fixed when the worker is built, so every call to collectResult sends
 * the same request parameters.
 */
class ApiCallWorker(
    private val gson: Gson,
    private val bodyDecoder: AdCrypto,
    private val request : RemoteDataRepository,
    private val pageSize: Int,
    private val authToken: String
) {
    /**
     * Declared on FlowCollector, so it must run inside a flow builder. Failures are emitted as
     * results instead of thrown, except CancellationException, which is rethrown.
     */
    suspend fun FlowCollector<Any>.collectResult() {
        try {
            val sessionToken = request.getSessionToken()
            val domain = request.getComicDomain()
            val response = request.apiClient.comicApi.fetchEndSelection(
                sessionToken,
                domain.tsUrl,
                domain.chain,
                authToken,
                pageSize,
                30,
            )

            try {
                val body = response.body()
                // A 2xx response with a null body also lands in the error branch. For example, a
                // 204 with no body has no error body either, so parseErrorBody returns null and
                // ServerError(204, null) is emitted.
                if (response.isSuccessful && body != null) {
                    val headers = response.headers()
                    val type = object : TypeToken<ListDataResp>() {}.type
                    // Bodies flagged by these headers are decoded before parsing
                    val result: ListDataResp =
                        if (headers["X-App-Name"] == "app" && !headers["X-Response-Length"].isNullOrEmpty()) {
                            // The `!!` holds because the condition above checked that the header
                            // is non-empty. A GeneralSecurityException from decrypt is caught
                            // below and reported as a JSON format error.
                            val decoded = bodyDecoder.decrypt(body, headers["X-Response-Length"]!!)
                            if (ListDataResp::class == String::class) decoded as ListDataResp
                            else gson.fromJson(decoded, type)
                        } else {
                            gson.fromJson(body, type)
                        }
                    emit(SuccessResult(result))
                } else {
                    val errorBody = response.errorBody()
                    // Code 496 maps to ParseErrorResult, 497 to 499 map to ServerErrorResult, and
                    // any other code maps to ServerError carrying that code.
                    when (response.code()) {
                        496 -> {
                            val errorType = object : TypeToken<ErrorResp>() {}.type
                            emit(ParseErrorResult(parseErrorBody(errorBody, errorType)))
                        }
                        in 497..499 -> {
                            val errorType = object : TypeToken<ErrorResp>() {}.type
                            emit(ServerErrorResult(parseErrorBody(errorBody, errorType)))
                        }
                        else -> {
                            val errorType = object : TypeToken<ErrorResp>() {}.type
                            val parsed = parseErrorBody(errorBody, errorType)
                            emit(ServerError(response.code(), parsed))
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown before the mapping, so it never becomes UnknownError.
                // The outer catch rethrows it again.
                if (e is CancellationException) throw e
                // Branch order matters. SocketTimeoutException and UnknownHostException are both
                // IOExceptions, so they must be matched before the IOException branch, or they
                // would surface as NetworkError.
                when (e) {
                    is GeneralSecurityException,
                    is JsonParseException,
                        -> {
                        emit(
                            ServerError(
                                response.code(),
                                ErrorResp(ErrorResp.Error(reason = "Json format error"))
                            )
                        )
                    }

                    is UnknownHostException,
                    is HttpException,
                        -> {
                        val errorType = object : TypeToken<ErrorResp>() {}.type
                        val parsed = parseErrorBody(response.errorBody(), errorType)
                        emit(ServerError(response.code(), parsed))
                    }

                    is SocketTimeoutException -> {
                        emit(TimeoutError(e))
                    }

                    is IOException -> {
                        emit(NetworkError(e))
                    }

                    else -> {
                        emit(UnknownError(e))
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures before a response exists, while fetching the token, the domain or
            // the call itself. IOExceptions emit a NetworkError carrying just the message; any
            // other exception is reported to CrashReporter, then emitted as UnknownError.
            when (e) {
                is UnknownHostException,
                is IOException,
                    -> {
                    // Only the message is wrapped, so the original exception type, cause and stack
                    // trace are not passed on.
                    emit(NetworkError(IOException(e.message)))
                }

                else -> {
                    if (e is CancellationException) throw e
                    // Reports the exception's cause. When there is no cause, it reports a new
                    // Throwable built from the exception's text.
                    CrashReporter.getInstance().report(
                        e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
                    )
                    emit(UnknownError(e))
                }
            }
        }
    }

    /**
     * Reads the whole error body as text and returns null when the body is null or empty. "error"
     * is used before "errors". A string value such as {"error":"expired"} becomes an ErrorResp
     * with reason "expired", and an object value makes gson parse the full text with the given
     * type. A null, array or missing value, a non-object top level (asJsonObject throws
     * IllegalStateException) or malformed JSON all yield the generic reason. An IOException from
     * reading the body is not caught here.
     */
    private fun parseErrorBody(errorBody : ResponseBody?, type: Type) : Any? {
        return try {
            val text = errorBody?.string()
            if (!text.isNullOrEmpty()) {
                val obj = JsonParser.parseString(text).asJsonObject
                val errElement = obj.get("error") ?: obj.get("errors")
                val value = when(errElement) {
                    is JsonPrimitive ->  ErrorResp(ErrorResp.Error(reason = errElement.asString))
                    null -> ErrorResp(ErrorResp.Error(reason = "error json format error"))
                    is JsonObject -> gson.fromJson<Any>(text, type)
                    else -> ErrorResp(ErrorResp.Error(reason = "error json format error"))
                }
                value
            } else null
        } catch (e: JsonParseException) {
            ErrorResp(ErrorResp.Error(reason = "error json format error"))
        } catch (e: IllegalStateException) {
            ErrorResp(ErrorResp.Error(reason = "error json format error"))
        }
    }
}
