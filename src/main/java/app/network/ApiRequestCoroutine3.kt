/*
 * Performs one summary fetch through the repository's comic API and emits exactly one ApiResult
 * describing the outcome on the collector. A successful response with a body is parsed into
 * SummaryResp<ComicSummaryResp>, decrypting it first when the app headers mark it. Status 496,
 * statuses 497 to 499, and all other codes go through the local parseError and map to different
 * result kinds. Exceptions raised while handling the response are sorted by type, while those from
 * the call itself become IoErrorResult or UnknownErrorResult, the latter also reported to
 * CrashReporter.
 */
package app.network

import app.data.model.SummaryResp
import app.data.model.ComicSummaryResp
import result.ApiResult
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Emits one ApiResult per call. When the request itself fails with a non-IO exception, that is
 * also reported.
 */
suspend fun FlowCollector<ApiResult>.apiRequestCoroutine3(
    gson: Gson,
    responseDecoder: RemoteResponseDecoder,
    request: RemoteDataRepository,
    param1: Int
) {
    // Returns null when the body is null or its text is empty. It prefers the "error" member over
    // "errors". A string member becomes the message. An object member makes Gson parse the whole
    // body, not just the member, into the given type. Any other shape, or no member at all, yields
    // a fixed format message.
    fun parseError(errorBody: ResponseBody?, type: Type): Any? {
        try {
            val errorJson = errorBody?.string() ?: return null
            if (errorJson.isNotEmpty()) {

                // asJsonObject throws IllegalStateException when the top-level JSON is not an
                // object, for example "[1]". That is caught below and returns the fixed format
                // message.
                val jsonObject = JsonParser.parseString(errorJson).asJsonObject
                val errorElement: JsonElement? = when {
                    jsonObject.get("error") != null -> jsonObject.get("error")
                    jsonObject.get("errors") != null -> jsonObject.get("errors")
                    else -> null
                }
                return when {
                    errorElement == null -> ErrorResp(ErrorResp.Error(msg =  "error json format error"))
                    // 如果 error 成員是字串
                    errorElement is JsonPrimitive -> ErrorResp(ErrorResp.Error(msg =  errorElement.asString))

                    // 如果 error 成員是物件，使用 Gson 解析
                    errorElement is JsonObject -> gson.fromJson(errorJson, type)
                    else -> ErrorResp(ErrorResp.Error(msg =  "error json format error"))
                }
            }
        } catch (e: JsonParseException) {
            return ErrorResp(ErrorResp.Error(msg =  "error json format error"))
        } catch (e: IllegalStateException) {
            return ErrorResp(ErrorResp.Error(msg =  "error json format error"))
        }
        return null
    }

    try {

        val apiRespResp = request.apiClient.comicApi.fetchSummary(
            RemoteDataRepository.getSessionToken(request),
            param1,
            RemoteDataRepository.getComicDomain(request).tsUrl,
            RemoteDataRepository.getComicDomain(request).chain
        )
        try {


            val type = StateTypeTokenF2().type
            // Both conditions are required: a 2xx status with a null body falls through to the
            // last else branch and becomes ApiErrorResult.
            if (apiRespResp.raw.isSuccessful && apiRespResp.body != null) {


                // The cast assumes the API declares its body as raw text, which is needed because
                // decryption works on the string.
                val dataString = apiRespResp.body as String
                var transformed: SummaryResp<ComicSummaryResp>
                // Encrypted bodies are marked by these headers and decrypted before parsing
                transformed =
                    if (apiRespResp.raw.headers.get("X-App-Name") == "app" && !apiRespResp.raw.headers.get(
                            "X-Response-Length"
                        ).isNullOrEmpty()
                    ) {


                        // The header value feeds the key derivation. The enclosing condition
                        // already checked that it is non-empty, so the !! cannot throw here.
                        var commonResp = responseDecoder.decryptWithDerivedKey(
                            dataString,
                            apiRespResp.raw.headers.get("X-Response-Length")!!,
                        )
                        if (SummaryResp::class == String::class) {
                            commonResp as SummaryResp<ComicSummaryResp>
                        } else {
                            gson.fromJson(commonResp, type)
                        }
                    } else {
                        gson.fromJson(dataString, type)
                    }

                emit(ApiResult.SuccessResult(transformed))


                return
            } else if (apiRespResp.raw.code == 496) {
                val errorPayload = parseError(apiRespResp.errorBody,
                    ErrorRespTypeTokenG2().type
                )

                emit(ApiResult.ErrorPayloadResult(errorPayload))

            } else if (apiRespResp.raw.code >= 497 && apiRespResp.raw.code <= 499) {
                val errorMsg = parseError(apiRespResp.errorBody,
                    ErrorRespTypeTokenH2().type
                )
                emit(ApiResult.ErrorResult(errorMsg))

            }else {
                val errorMsg = parseError(apiRespResp.errorBody,
                    ErrorRespTypeTokenI2().type
                )
                emit(ApiResult.ApiErrorResult(apiRespResp.raw.code, errorMsg))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than emitted, so the caller's cancellation still
            // propagates through this catch-all.
            if (e is CancellationException) throw e
            // A decryption failure and malformed JSON are reported the same way: the HTTP code
            // plus a fixed message.
            if (e is GeneralSecurityException || e is JsonParseException) {
                emit(ApiResult.ApiErrorResult(apiRespResp.raw.code, ErrorResp(ErrorResp.Error(msg="Json format error"))))
            }else if (e is UnknownHostException || e is HttpException) {
                val errorMsg = parseError(apiRespResp.errorBody,
                    ErrorRespTypeRef1().type
                )
                emit(ApiResult.ApiErrorResult(apiRespResp.raw.code, errorMsg))
            }
            else if (e is SocketTimeoutException) {
                emit(ApiResult.TimeoutResult(e))
            }else if (e is IOException) {
                emit(ApiResult.IoErrorResult(e))
            } else {

                emit(ApiResult.UnknownErrorResult(e))
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // UnknownHostException is itself an IOException. Both become IoErrorResult, rewrapped in a
        // new IOException that keeps only the message.
        if (e is UnknownHostException || e is IOException) {

            emit(ApiResult.IoErrorResult(IOException(e.message)))
        }else{
            val cause = e.cause

            // The crash report carries the underlying cause when there is one. Otherwise it is a
            // new Throwable built from a formatted message, so a report is filed in either case.
            if(cause != null) {
                CrashReporter.instance().report(cause)
            }else{
                CrashReporter.instance().report(Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE",e)))
            }
            emit(ApiResult.UnknownErrorResult(e))
        }
    }
}
