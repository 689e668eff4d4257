/*
 * Runs one user-orders request and turns its outcome into a result object emitted on a flow
 * collector. safeApiCall gets the API target and access token and makes the call. It then hands
 * the response to handleResponse, and any exception thrown while reading that response goes to
 * handleFailure. Exceptions from the call itself are mapped in the outer catch. Error bodies are
 * decoded by parseErrorBody, which falls back to a generic ErrorResp when the body has an
 * unexpected shape.
 */
package app.network

import app.ads2.AdCrypto
import app.api.UserApi
import com.g2.app.data.model.ErrorResp
import okhttp3.ResponseBody
import app.data.model.OrderResp
import retrofit2.Response
import retrofit2.HttpException
import com.g2.app.support.CrashReporter
import com.g2.app.support.StringFormatter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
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

/**
 * 核心逻辑：通用的网络请求执行与错误处理器
 */
internal suspend fun FlowCollector<Any>.safeApiCall(
    gson: Gson,
    decryptor: AdCrypto,
    tokenRepository: TokenRepository,
) {
    try {

        // If the target is not a UserApi, this cast throws ClassCastException, which the outer
        // catch records and emits as UnknownError.
        val target = tokenRepository.cryptoHelper.target as UserApi
        val token = tokenRepository.getAccessToken()
        val response = target.fetchUserOrders(token)

        // -----------------------------------------------------------------
        // 【A. 处理响应：成功时解析（必要时解密）数据，否则解析错误体】
        // -----------------------------------------------------------------
        try {
            // Decryption and Gson errors raised here are mapped by handleFailure while the
            // response is still in scope, so they never reach the outer catch.
            handleResponse(response, gson, decryptor)
        } catch (e: Exception) {
            // -----------------------------------------------------------------
            // 【B. 处理响应过程中抛出的异常】
            // -----------------------------------------------------------------
            handleFailure(e, response, gson)
        }

    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation keeps working; without this line
        // a cancelled collector would receive an UnknownError.
        if (e is CancellationException) throw e
        // 请求本身失败：IO 异常转为 NetworkError，其余异常上报
        if (e !is UnknownHostException && e !is IOException) {
            // If the exception has no cause, a Throwable with a formatted message is recorded
            // instead, but the emitted UnknownError still wraps the original exception.
            val cause = e.cause ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e))
            CrashReporter.getInstance().record(cause)
            emit(UnknownError(e))
        } else {
            // Only the message is carried into the new IOException, so the original exception type
            // and stack trace are dropped.
            emit(NetworkError(IOException(e.message)))
        }
    }
}

private suspend fun FlowCollector<Any>.handleResponse(
    response: Response<String>,
    gson: Gson,
    decryptor: AdCrypto
) {
    val okHttpResp = response.raw

    // Success needs both a 2xx status and a non-null body. For example, a 204 with a null body
    // falls into the else branch and becomes ServerError(204, null), because its error body is
    // also null.
    if (okHttpResp.isSuccessful && response.body != null) {

        val emptyObj = WrapperTypeToken()
        val typeToken = emptyObj.type

        // 响应头标明为加密内容时先解密再解析
        val json: String = response.body!!
        // The body is decrypted only when X-App-Name equals "app" and X-Response-Length is present
        // and non-empty; otherwise it is parsed as plain JSON.
        val resultData: Any? = if (okHttpResp.headers["X-App-Name"] == "app" &&
            !okHttpResp.headers["X-Response-Length"].isNullOrEmpty()
        ) {
            val headerLength = okHttpResp.headers["X-Response-Length"]!!
            // The X-Response-Length header value is passed to the decryptor alongside the
            // encrypted body text.
            val decrypted = decryptor.decryptWithDerivedKey(json, headerLength)
            if (OrderResp::class == String::class) decrypted as OrderResp else gson.fromJson(
                decrypted, typeToken
            )
        } else {
            gson.fromJson(json, typeToken)
        }
        emit(SuccessResult(resultData))
    } else {
        // A 496 becomes ParseErrorResult, 497, 498 and 499 become ServerErrorResult, and any other
        // code, such as 404 or 500, becomes ServerError carrying that code.
        when (okHttpResp.code) {
            // --- 【496：解析错误】 ---
            496 -> {
                val errorObj = parseErrorBody<Any>(response.errorBody, gson, ParseErrorTypeToken().type)
                emit(ParseErrorResult(errorObj))
            }
            // --- 【497-499：ServerErrorResult】 ---
            in 497..499 -> {
                val errorObj = parseErrorBody<Any>(response.errorBody, gson, ServerErrorResultTypeToken().type)
                emit(ServerErrorResult(errorObj))
            }
            // --- 【其他状态码：带状态码的 ServerError】 ---
            else -> {
                val errorObj = parseErrorBody<Any>(response.errorBody, gson, ServerErrorTypeToken().type)
                emit(ServerError(okHttpResp.code, errorObj))
            }
        }
    }
}

// --- 处理响应时抛出的异常 (包括解密与 JSON 格式错误) ---
private suspend inline fun FlowCollector<Any>.handleFailure(
    parseException: Exception,
    response: Response<String>,
    gson: Gson
) {
    // SocketTimeoutException is a subclass of IOException, so its branch must stay above the
    // IOException branch; otherwise timeouts would be emitted as NetworkError.
    when (parseException) {
        // --- 【解密或 JSON 解析失败】 ---
        is GeneralSecurityException, is JsonParseException -> {
            val errorObj = ErrorResp(
                ErrorResp.Error(
                    field = null,
                    message = "Json format error",
                    status = 5
                )
            )
            // The raw status code is used even for successful responses, so a decryption failure
            // on a 200 emits ServerError(200, ...).
            emit(ServerError(response.raw.code, errorObj))
        }
        // --- 【主机无法解析或网络异常：解析错误体】 ---
        is UnknownHostException, is HttpException -> {
            val errorObj =
                parseErrorBody<Any>(response.errorBody, gson, FailureErrorTypeToken().type)
            emit(ServerError(response.raw.code, errorObj))
        }
        // --- 【网络层 IO 错误】 ---
        is SocketTimeoutException -> emit(TimeoutError(parseException))
        is IOException -> emit(NetworkError(parseException))
        // --- 【未知异常】 ---
        else -> emit(UnknownError(parseException))
    }
}

// --------------------------------------------------------------------------
// 辅助函数：解析错误体
// --------------------------------------------------------------------------

// 错误体解析器：错误体为空时返回 null，格式不符时返回通用的 ErrorResp
private fun <target> parseErrorBody(errorBody: ResponseBody?, gson: Gson, typeToken: Type): target?{
    // string() consumes the body, so the error body can be read only once per response.
    val bodyString = errorBody?.string() ?: return null
    if (bodyString.isEmpty()) return null

    return try {
        // asJsonObject throws IllegalStateException for a top-level array or primitive, so a body
        // such as [] ends in the generic ErrorResp from the last catch.
        val rawJson = JsonParser.parseString(bodyString).asJsonObject
        // 兼容 error 与 errors 两种字段
        val errorElement = rawJson.get("error") ?: rawJson.get("errors")

        // 根据 element 的类型返回不同的 target
        when {
            // {"error":"bad token"} yields an ErrorResp with the message "bad token". An object
            // under error or errors makes Gson decode the whole body with the given type, and an
            // array falls through to the generic ErrorResp.
            errorElement == null -> ErrorResp(ErrorResp.Error(field = null, message = "error json format error", status = 5)) as target
            errorElement is JsonPrimitive -> ErrorResp(ErrorResp.Error(
                field = null,
                message = errorElement.asString,
                status = 5
            )) as target
            errorElement is JsonObject -> gson.fromJson<target>(bodyString, typeToken)
            else -> ErrorResp(ErrorResp.Error(field = null, message = "error json format error", status = 5)) as target
        }
    } catch (jsonParseException: JsonParseException) {
        // JSON 解析失败 (JSON 结构错误)
        ErrorResp(ErrorResp.Error(field = null, message = "error json format error", status = 5)) as target
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(field = null, message = "error json format error", status = 5)) as target
    }
}
