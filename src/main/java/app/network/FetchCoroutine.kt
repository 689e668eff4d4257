/*
 * Calls updateFavorite and turns most outcomes into a single value emitted on the receiving
 * collector. apiCall gets the service and token from the ApiClient and then picks a result class
 * from the HTTP status. A success body may be decrypted first and is then parsed into
 * VideoFavoriteResp. Error statuses pass their error body through parseErrorBody, which turns
 * several JSON shapes into an ErrorResp or a deserialised object. Exceptions become timeout,
 * network or server results, and the emitting flag keeps cancellation and collector failures from
 * being remapped.
 */
package app.network

import app.api.AnimatApi
import app.crash.CrashReporter
import app.ads2.AdCrypto
import app.data.model.VideoFavoriteResp
import app.util.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.ServerErrorResult as ErrorPayloadResult
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import okhttp3.ResponseBody
import retrofit2.HttpException

suspend fun FlowCollector<Any>.apiCall(
    gson: Gson,
    cryptUtils: AdCrypto,
    playbackProgressManager: ApiClient,
    livImg: Int
) {
    // out sets this flag before handing a value downstream, so an exception thrown by the
    // collector is rethrown rather than emitted again as an error result.
    var emitting = false
    val out = FlowCollector<Any> { emitting = true; emit(it) }
    try {
        // ---- Retrofit 네트워크 호출 ----
        val animatApi = playbackProgressManager.apiHolder.service as AnimatApi
        val token: String = playbackProgressManager.getToken()
        // Failures from the cast, the token lookup or this call skip the inner try, so an
        // HttpException thrown here reaches the outer catch and is only recorded.
        val response = animatApi.updateFavorite(token, livImg)
// ---- 응답 처리 ----
        try {
            val resp = response.raw()
            val body = response.body()

            // A successful status with a null body falls through to the status checks, so a 204
            // with no body ends up as ServerError(204, ...).
            if (body != null && resp.isSuccessful) {
                val headers = resp.headers
                val typeToken = object : TypeToken<VideoFavoriteResp>() {}.type

                // The body is decrypted only when both headers match, and the X-Response-Length
                // value goes to decryptWithDerivedKey along with the body.
                val result = if (headers["X-App-Name"] == "app" &&
                    !headers["X-Response-Length"].isNullOrEmpty()
                ) {
                    // 암호화된 응답 복호화
                    val encryptedData =
                        cryptUtils.decryptWithDerivedKey(body, headers["X-Response-Length"]!!)

                    if (VideoFavoriteResp::class == String::class) {
                        encryptedData as VideoFavoriteResp
                    } else {
                        gson.fromJson<VideoFavoriteResp>(
                            encryptedData,
                            typeToken
                        )
                    }
                } else {
                    gson.fromJson<VideoFavoriteResp>(body, typeToken)
                }
                return out.emit(SuccessResult(result))
            } else if (resp.code == 496) {
                return out.emit(
                    ParseErrorResult(
                        parseErrorBody(
                            errorBody = response.errorBody(),
                            gson = gson,
                            typeToken = object : TypeToken<ErrorResp>() {}.type
                        )
                    )
                )
            } else if (resp.code in 497..499) {
                // ErrorPayloadResult is an import alias of ServerErrorResult, so codes 497 to 499
                // yield ServerErrorResult while 496 yields ParseErrorResult.
                return out.emit(
                    ErrorPayloadResult(
                        parseErrorBody(
                            errorBody = response.errorBody(),
                            gson = gson,
                            typeToken = object : TypeToken<ErrorResp>() {}.type
                        )
                    )
                )
            } else {
                // All other statuses carry the raw code plus whatever parseErrorBody returns,
                // which is null for an empty body.
                return out.emit(
                    ServerError(
                        resp.code, parseErrorBody(
                            errorBody = response.errorBody(),
                            gson = gson,
                            typeToken = object : TypeToken<ErrorResp>() {}.type
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Cancellation, and a failure of the collector while a result is emitted, are passed on.
            if (e is CancellationException || emitting) throw e
            // UnknownHostException and SocketTimeoutException are IOExceptions, so their branches
            // must stay above the IOException branch; UnknownHostException therefore gives
            // ServerError, not NetworkError.
            when (e) {
                is JsonParseException, is GeneralSecurityException -> {
                    // A failed decryption and a malformed success body both report the HTTP status
                    // with a fixed message instead of the server's error body.
                    return out.emit(
                        ServerError(
                            code = response.raw().code,
                            ErrorResp(
                                ErrorResp.Error(
                                    message = "Json format error"
                                )
                            )
                        )
                    )
                }

                is UnknownHostException,
                is HttpException -> {
                    return out.emit(
                        ServerError(
                            code = response.raw().code, parseErrorBody(
                                errorBody = response.errorBody(),
                                gson = gson,
                                typeToken = object : TypeToken<ErrorResp>() {}.type
                            )
                        )
                    )
                }

                is SocketTimeoutException -> return out.emit(TimeoutError(e))
                is IOException -> return out.emit(NetworkError(e))
                else -> return out.emit(UnknownError(e))
            }
        }
    } catch (e: Exception) {
        // Also reached when parseErrorBody throws inside an inner handler, because an exception
        // thrown from a catch block escapes its own try.
        if (e is CancellationException || emitting) throw e
        when (e) {
            is UnknownHostException, is IOException -> emit(
                NetworkError(IOException(e.message))
            )

            else -> {
                // No value is emitted on this path: the cause is recorded if present, otherwise a
                // new Throwable whose message is built from the exception.
                val exception = e.cause ?: Throwable(
                    StringFormatter.join(
                        " - API Exception CAN'T GET CAUSE",
                        e
                    )
                )

                CrashReporter.getInstance().recordException(exception)
            }
        }
    }
}

// ---- 에러바디 파싱 ----
private fun parseErrorBody(
    errorBody: ResponseBody?,
    gson: Gson,
    typeToken: Type
): Any? {
    return try {
        // A missing or empty error body returns null, so callers may wrap a null payload.
        val errorString = errorBody?.string() ?: return null
        if (errorString.isEmpty()) return null

        // Only JsonParseException and a non-object body are caught here, so other parse failures
        // propagate to the caller.
        val jsonObj = JsonParser.parseString(errorString)
            .asJsonObject

        // "errors" 대응
        val errorElement = jsonObj["error"]
            ?: jsonObj["errors"]

        // A JSON null is a JsonNull, not Kotlin null, so {"error":null,"errors":{...}} does not
        // fall back to "errors" and ends in the else branch.
        when (errorElement) {
            null -> {
                ErrorResp(
                    ErrorResp.Error(
                        message = "error json format error"
                    )
                )
            }

            is JsonPrimitive -> {
                // For example, {"error":"expired"} becomes an ErrorResp whose message is
                // "expired".
                ErrorResp(
                    ErrorResp.Error(
                        message = errorElement.asString
                    )
                )
            }

            is JsonObject -> {
                // The whole body string is deserialised with the caller's type, not just the error
                // element.
                gson.fromJson<Any>(errorString, typeToken)
            }

            else -> {
                ErrorResp(
                    ErrorResp.Error(
                        message = "error json format error"
                    )
                )
            }
        }
    } catch (e: JsonParseException) {
        ErrorResp(
            ErrorResp.Error(
                message = "error json format error"
            )
        )
    } catch (e: IllegalStateException) {
        // A body such as [1] parses but fails the object cast here, and the result carries the
        // fixed message.
        ErrorResp(ErrorResp.Error(message = "error json format error"))
    }
}
