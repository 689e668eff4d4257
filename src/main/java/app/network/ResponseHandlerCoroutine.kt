/*
 * Runs one API call inside a flow and turns its outcome into a single ResultWrapper emission.
 * handleResponse gets a token from the repository and calls the API. A successful response with a
 * body is decrypted when both custom headers are present, then parsed with Gson into ResultType.
 * Failed responses go through parseErrorBody, and their status code picks the wrapper type.
 * Exceptions raised before the success emission become error wrappers or crash reports, while
 * exceptions raised after it are rethrown.
 */
package app.network

import app.ads2.AdCrypto
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import app.utils.CrashReporter
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * Both headers must be present, with the expected name value and a non-empty length, before the
 * body is decrypted.
 */
private const val HEADER_APP_NAME = "X-App-Name"
private const val HEADER_RESPONSE_LENGTH = "X-Response-Length"

/**
 * ResultType is reified so that its Gson type token and the String class check can be built at the
 * call site.
 */
internal suspend inline fun <reified ResultType : Any> FlowCollector<Any?>.handleResponse(gson: Gson, cipher: AdCrypto,repository: ApiRepository, key: String) {
    // This flag is set just before the success emit, so a failure thrown by the collector is
    // rethrown instead of causing a second, error emission.
    var emitted = false
    try {
        val marketID = repository.getToken()
        val info = (repository.serviceHolder.target as app.api.AnimatApi).deleteFavorites(marketID,key)

        try {
            if (info.raw().isSuccessful && info.body() != null) {
                val body = info.body()
                val responseHeaders = info.raw().headers
                val successType = newTypeToken<ResultType>().getType()
                // 带有 X-App-Name 和 X-Response-Length 头时先解密响应体
                val realResult: ResultType? =  if (responseHeaders[HEADER_APP_NAME] == "app" &&
                    responseHeaders[HEADER_RESPONSE_LENGTH]?.isNotEmpty() == true) {
                    // The non-null assertion holds because the condition above already checked
                    // this header; its value goes to the decryption as the original length.
                    val originLength = responseHeaders[HEADER_RESPONSE_LENGTH]!!
                    val decrypted = cipher.decryptWithDerivedKey(body as String, originLength)
                    // ResultType 为 String 时直接返回解密结果
                    when (ResultType::class) {
                        // A String result skips Gson; any other type is parsed from the decrypted
                        // JSON text.
                        String::class -> decrypted as ResultType
                        else -> gson.fromJson(decrypted, successType)
                    }
                } else {
                    gson.fromJson(body, successType)
                }
                emitted = true
                emit(ResultWrapper.SuccessResult(realResult))
            } else {
                val errorBodyStr = info.errorBody()?.string()
                when (info.raw().code) {
                    // For example, 496 gives ErrorPayloadResult, 497 to 499 give ParseErrorResult,
                    // and any other code gives ServerError carrying that code. Each uses the same
                    // parsed ErrorResp, which is null when the error body is empty.
                    496 -> emit(ResultWrapper.ErrorPayloadResult(parseErrorBody<ErrorResp>(errorBodyStr, gson, newTypeToken<ErrorResp>().getType())))
                    497,498,499 -> emit(ResultWrapper.ParseErrorResult(parseErrorBody<ErrorResp>(errorBodyStr, gson, newTypeToken<ErrorResp>().getType())))
                    else -> emit(ResultWrapper.ServerError(info.raw().code, parseErrorBody<ErrorResp>(errorBodyStr, gson, newTypeToken<ErrorResp>().getType())))
                }
            }
        } catch (exception: Exception) {
            if (emitted) throw exception
            // Decryption and JSON failures become a ServerError with a fixed ErrorResp, then
            // return so no later branch emits.
            if(exception is GeneralSecurityException || exception is JsonSyntaxException) {
                val errorInfo = ErrorResp.Error(null, "Json format error", 5)
                emit(ResultWrapper.ServerError<ResultType>(info.raw().code, ErrorResp(errorInfo)))
                return
            }
            // UnknownHostException and SocketTimeoutException are both IOExceptions, so they are
            // tested before the IOException branch.
            val isUnknown = exception is UnknownHostException || exception is HttpException
            when {
                isUnknown -> {
                    val errorBodyStr = info.errorBody()?.string()
                    emit(ResultWrapper.ServerError(info.raw().code, parseErrorBody(errorBodyStr, gson, newTypeToken<ErrorResp>().getType())))
                }
                exception is SocketTimeoutException -> emit(ResultWrapper.TimeoutError(exception))
                exception is IOException -> emit(ResultWrapper.NetworkError(exception))
                else -> emit(ResultWrapper.UnknownError(exception))
            }
        }
    } catch (exception: Exception) {
        // Cancellation is rethrown so coroutine cancellation propagates. This outer catch also
        // covers failures from the token fetch and the API call.
        if (exception is CancellationException || emitted) throw exception
        if (exception is UnknownHostException || exception is IOException) {
            emit(ResultWrapper.NetworkError(IOException(exception.message)))
        } else {
            // A non-network error is only reported, so the collector receives nothing; when there
            // is no cause, a Throwable built from the exception text is reported instead.
            var error = exception.cause
            if (error == null) {
                error = Throwable(" - API Exception CAN'T GET CAUSE$exception")
            }
            CrashReporter.get().report(error)
        }
    }
}

// 解析Error的Json
private inline fun <reified ErrorType> parseErrorBody(errorBody: String?, gson: Gson, type: Type): ErrorType? {
    // Looks for "error" first, then "errors". A primitive value becomes the message, so
    // {"error":"expired"} yields message "expired". An object makes Gson parse the whole body, not
    // just that field. A missing field or any other shape gives the fallback.
    try {
        return if (!errorBody.isNullOrEmpty()) {
            val gsonObject = JsonParser.parseString(errorBody).asJsonObject
            val jsonElement = when {
                gsonObject.get("error") != null -> gsonObject.get("error")
                gsonObject.get("errors") != null -> gsonObject.get("errors")
                else -> null
            }
            when {
                jsonElement == null -> ErrorResp(ErrorResp.Error(null, "error json format error", 5)) as ErrorType
                jsonElement is JsonPrimitive -> ErrorResp(ErrorResp.Error(null, jsonElement.asString, 5)) as ErrorType
                jsonElement is JsonObject -> gson.fromJson(errorBody, type)
                else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5)) as ErrorType
            }
        } else {
            null
        }
    } catch (throwable: JsonSyntaxException) {
        // A malformed body throws JsonSyntaxException, and a non-object root makes asJsonObject
        // throw IllegalStateException; both return the fallback ErrorResp.
        return ErrorResp(ErrorResp.Error(null, "error json format error", 5)) as ErrorType
    } catch (throwable: IllegalStateException) {
        return ErrorResp(ErrorResp.Error(null, "error json format error", 5)) as ErrorType
    }
}
