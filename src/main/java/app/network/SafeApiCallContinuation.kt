/*
 * Wraps a paged content request so that every outcome except coroutine cancellation reaches the
 * flow collector as an ApiResult rather than as a thrown exception. safeApiCall looks up a session
 * token and domain, calls reportRead, then turns a successful body into ContentResp, either
 * straight through Gson or after decryption, depending on the response headers. Non-success status
 * codes and caught exceptions become ApiResult variants, and errorBodyParser turns error bodies
 * into error objects. The two nested try blocks separate failures that happen before a response
 * exists from failures that happen while handling one, so only the inner handler can report the
 * HTTP code.
 */
package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.crash.CrashReporter
import app.data.model.ContentResp
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.*
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * 安全API调用封装
 */
suspend fun FlowCollector<ApiResult<ContentResp>>.safeApiCall(
    gson: Gson,
    decryptor: AdCrypto,
    request: ApiRequest,
    page: Int,
    perPage: Int,
): Unit = when {

    else -> {
        // Failures in the token lookup, the domain lookup or the call land in the outer catch,
        // where no response exists yet.
        try {
            val sessionToken = getSessionToken(request)
            val comicDomain = getComicDomain(request)
            val response = request.apiClient.getTarget<ComicApi>().reportRead(
                sessionToken,
                page,
                comicDomain.tsUrl,
                comicDomain.chain,
                1,
                perPage,
            )
            // From here on the response object exists, so the inner catch can attach
            // response.response.code to the errors it emits.
            try {
                // 检查响应状态
                if (response.response.isSuccessful && response.body != null) {
                    // 成功响应
                    val responseBody = response.body!!
                    val headers = response.response.headers
                    // The anonymous TypeToken subclass captures the full generic type for Gson.
                    val type = object : TypeToken<ContentResp>(){}.type
                    // Plain Gson parsing is chosen when X-App-Name is anything other than "app",
                    // or when X-Response-Length is missing or empty. Decryption is used only when
                    // both headers meet the check.
                    val data: ContentResp = if (headers["X-App-Name"] != "app" || headers["X-Response-Length"] == null || headers["X-Response-Length"]!!.isEmpty()){
                        gson.fromJson(responseBody, type)
                    }else{
                        // The X-Response-Length header value is passed to the decryptor along with
                        // the body. A GeneralSecurityException thrown here is caught below and
                        // reported as a JSON format error.
                        val decryptedJson = decryptor.decryptWithDerivedKey(responseBody, headers["X-Response-Length"]!!)
                        when(ContentResp::class){
                            String::class -> decryptedJson as ContentResp
                            else -> gson.fromJson(decryptedJson, type)
                        }
                    }
                    emit(ApiResult.Success(data))
                } else {
                    val errorBody = response.errorBody
                    // Status 496 maps to ParseError and 497 to 499 map to ServerError. Any other
                    // code, for example 404, is kept in Error together with the parsed body.
                    when(response.response.code){
                        496->emit(ApiResult.ParseError(
                            errorBodyParser<ErrorResp>(gson, errorBody)
                        ))
                        in 497..499->emit(ApiResult.ServerError(
                            errorBodyParser<ErrorResp>(gson, errorBody)
                        ))
                        else->emit(ApiResult.Error(
                            response.response.code,
                            errorBodyParser<ErrorResp>(gson, errorBody)
                        ))
                    }

                }
            } catch (es: Exception) {
                // SocketTimeoutException is checked before IOException because it is a subclass
                // and would otherwise be reported as NetworkError. UnknownHostException is matched
                // earlier still.
                when (es) {
                    is GeneralSecurityException, is JsonParseException -> //说明解析出错
                        emit(
                            ApiResult.Error(
                                response.response.code,
                                ErrorResp(
                                    ErrorResp.Error(
                                        message = "Json format error"
                                    )
                                )
                            )
                        )
                    is UnknownHostException, is HttpException ->
                        emit(
                            ApiResult.Error(
                                response.response.code,
                                errorBodyParser<ErrorResp>(gson, response.errorBody)
                            )
                        )
                    is SocketTimeoutException ->
                        // 处理超时异常
                        emit(ApiResult.TimeoutError(es))

                    is IOException ->
                        // 处理网络异常
                        emit(ApiResult.NetworkError(es))
                    else ->
                        // 处理其他异常
                        emit(ApiResult.UnknownError(es))

                }
            }
        } catch (e: Exception) {
            // This catches failures in the token and domain lookups and in the call itself. I/O
            // errors become NetworkError. Cancellation is rethrown. Any other exception is sent to
            // the crash reporter and emitted as UnknownError.
            when (e) {
                is CancellationException -> throw e
                is UnknownHostException, is IOException ->
                    emit(
                        ApiResult.NetworkError(
                            IOException(
                                e.message
                            )
                        )
                    )

                else -> { // 非正常崩溃行为
                    // The exception's cause is recorded when it has one. Otherwise a new Throwable
                    // is recorded whose message joins a fixed label with e.
                    CrashReporter.getInstance().recordException(
                        e.cause ?: Throwable(
                            StringFormatter.concat(" - API Exception CAN'T GET CAUSE", e)
                        )
                    )
                    // The original exception is still emitted after recording, so the collector
                    // receives a result for every non-cancellation failure.
                    emit(ApiResult.UnknownError(e))
                }
            }
        }
    }
}

/**
 * 错误响应解析器
 */
private inline fun <reified T> errorBodyParser(gson: Gson, errorBody: ResponseBody?):Any?{
    // ResponseBody.string() consumes the body, so it can be read only once per error body.
    try {
        val errorJson = errorBody?.string()
        return if(!errorJson.isNullOrEmpty()) {
            // When the top-level JSON is not an object, such as an array, asJsonObject throws
            // IllegalStateException, which the last catch handles.
            val jsonObject = JsonParser.parseString(errorJson).asJsonObject
            val por = when {
                // "error" takes priority over "errors" when both keys are present.
                jsonObject.get("error") != null -> jsonObject.get("error")
                jsonObject.get("errors") != null -> jsonObject.get("errors")
                else -> null
            }
            // For {"error":"bad token"} the primitive branch gives ErrorResp with the message "bad
            // token". An array under either key falls to the fallback message.
            when (por) {
                null -> ErrorResp(
                    ErrorResp.Error(
                        message = "error json format error"
                    )
                )
                is JsonPrimitive -> {
                    ErrorResp(
                        ErrorResp.Error(
                            message = por.asString
                        )
                    )
                }
                is JsonObject ->{
                    // When the error value is an object, the whole error JSON is parsed into T,
                    // not just the nested field.
                    gson.fromJson(errorJson,object : TypeToken<T>(){}.type)
                }
                else -> ErrorResp(
                    ErrorResp.Error(
                        message = "error json format error"
                    )
                )
            }
        }else {
            // An absent or empty body yields null, so callers receive ApiResult variants holding a
            // null error.
            null
        }
    }catch (e: JsonParseException){
        // Malformed JSON yields the same fallback ErrorResp as a missing error key.
        return ErrorResp(
            ErrorResp.Error(
                message = "error json format error"
            )
        )
    }catch (e: IllegalStateException){
        return ErrorResp(ErrorResp.Error(message = "error json format error"))
    }
}
