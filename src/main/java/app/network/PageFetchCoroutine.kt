/*
 * Fetches one page of favorites through the ComicApi service and turns the outcome into a result
 * object emitted to the given FlowCollector. invoke makes the call, parses a successful body
 * (decrypting it with AdCrypto first when the response headers mark it) and maps other HTTP codes
 * to result types by range. parseErrorOrNull turns an error body into an ErrorResp-shaped value.
 * handleFailure classifies exceptions thrown while the returned response is read, and the outer
 * catch in invoke handles failures of the call itself.
 */
package app.network

import app.api.ComicApi
import com.g2.app.data.model.ErrorResp
import app.data.model.FavoriteResp
import app.crash.CrashReporter as ErrorReporter
import app.network.ErrorRespTypeTokenU1 as ErrorRespTypeTokenHttp
import net.elrarix.ServerErrorResult as ErrorPayloadResult
import net.elrarix.ParseErrorResult as ErrorResult
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import app.ads2.AdCrypto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

internal class PageFetchCoroutine(
    private val gson: Gson,
    private val crypto: AdCrypto,
    private val request: ApiRequest,
    private val page: Int
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        try {
            val api = request.apiClient.service as ComicApi
            val response = api.updateFavorite(request.sessionToken, page)
            // The inner try covers only work after the call has returned, so handleFailure can
            // still read the status code and error body from response.
            try {
                val httpResponse = response.raw()
                if (httpResponse.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val headers = httpResponse.headers
                        // Decryption happens only when X-App-Name equals "app" and
                        // X-Response-Length is present and non-empty; otherwise the body is handed
                        // to Gson directly.
                        val parsed: FavoriteResp? =
                            if (headers["X-App-Name"] == "app" && headers["X-Response-Length"]?.isNotEmpty() == true) {
                                // The !! below cannot throw, because the condition above already
                                // required this header to be non-null.
                                val key = headers["X-Response-Length"]
                                // The value of the X-Response-Length header is passed as the key
                                // argument to decryptWithDerivedKey.
                                val decryptedJson = crypto.decryptWithDerivedKey(body, key!!)
                                if (FavoriteResp::class == String::class) decryptedJson as FavoriteResp else gson.fromJson(
                                    decryptedJson,
                                    ComicDomainCompanion().type
                                )
                            } else {
                                gson.fromJson(body, ComicDomainCompanion().type)
                            }
                        // parsed can be null if Gson returns null for its input, in which case
                        // SuccessResult carries null.
                        collector.emit(SuccessResult(parsed))
                    }
                    return
                }
                val errBody = response.errorBody()
                // Codes are mapped by range: 496 goes to ErrorResult, 497 through 499 go to
                // ErrorPayloadResult built without a code, and any other code goes to
                // ServerErrorResult with the code; each case parses the error body with its own
                // type token.
                when (httpResponse.code) {
                    496 -> collector.emit(
                        ErrorResult(
                            parseErrorOrNull(
                                errBody,
                                ErrorRespTypeTokenS().type
                            )
                        )
                    )

                    in 497..499 -> collector.emit(
                        ErrorPayloadResult(
                            parseErrorOrNull(
                                errBody,
                                ErrorRespTypeTokenF1().type
                            )
                        )
                    )

                    else -> collector.emit(
                        ServerErrorResult(
                            httpResponse.code,
                            parseErrorOrNull(errBody, ErrorRespTypeTokenH().type)
                        )
                    )
                }
                return
            } catch (e: Exception) {
                handleFailure(e, response, collector)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of becoming a
            // result.
            if (e is CancellationException) throw e
            // IO failures are rewrapped in a new IOException that keeps only the message; any
            // other exception is reported through ErrorReporter and nothing is emitted.
            if (e is UnknownHostException || e is IOException) {
                collector.emit(IoErrorResult(IOException(e.message)))
            } else {
                // When the exception has no cause, a new Throwable built from the exception's
                // string form is reported instead.
                val cause = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
                ErrorReporter.getInstance().report(cause)
            }
        }
    }

    /**
     * Returns null for a missing or empty body; otherwise the root must be a JSON object, where
     * "error" takes precedence over "errors". A primitive value becomes an ErrorResp carrying its
     * text, and an object value makes Gson parse the whole body as type. A missing key, an array,
     * JSON null, a non-object root or malformed JSON yields the fixed placeholder ErrorResp.
     */
    private fun parseErrorOrNull(errBody: ResponseBody?, type: Type?): Any? {
        try {
            // OkHttp's string() consumes the body, so it can be read only once per response.
            val str = errBody?.string() ?: return null
            if (str.isEmpty()) {
                return null
            } else {
                val root = JsonParser.parseString(str).asJsonObject
                val ja: JsonElement?
                if (root.get("error") != null) {
                    ja = root.get("error")
                } else if (root.get("errors") != null) {
                    ja = root.get("errors")
                } else {
                    ja = null
                }
                if (ja == null) {
                    return ErrorResp(ErrorResp.Error(null, "error json format error", 5))
                }
                if (ja is JsonPrimitive) {
                    return ErrorResp(ErrorResp.Error(null, ja.asString, 5))
                }
                if (ja is JsonObject) {
                    return gson.fromJson(str, type)
                }
                return ErrorResp(ErrorResp.Error(null, "error json format error", 5))
            }
        } catch (e: JsonSyntaxException) {
            return ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        } catch (e: IllegalStateException) {
            return ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        }
    }

    private suspend fun handleFailure(e: Exception, response: Response<*>, collector: FlowCollector<Any>) {
        // Decryption and JSON failures become a ServerErrorResult with the HTTP code and a fixed
        // ErrorResp.
        if (e is GeneralSecurityException || e is JsonSyntaxException) {
            val errBody = ErrorResp(ErrorResp.Error(null, "Json format error", 5))
            collector.emit(ServerErrorResult(response.raw().code, errBody))
            return
        }

        // Only these two types parse the error body; the others below carry the exception itself.
        if (e is UnknownHostException || e is HttpException) {
            val parsed = parseErrorOrNull(response.errorBody(), ErrorRespTypeTokenHttp().type)
            collector.emit(ServerErrorResult(response.raw().code, parsed))
        } else if (e is SocketTimeoutException) {
            collector.emit(TimeoutResult(e))
        } else if (e is IOException) {
            collector.emit(IoErrorResult(e))
        } else {
            collector.emit(UnknownErrorResult(e))
        }
    }
}
