/*
 * Runs one tag-recommendation search and emits a single result object describing how it went. The
 * session token and comic domain feed the API call. A successful body is parsed, and decrypted
 * first when the response headers ask for it. Failure statuses go through parseErrorBody, and
 * exceptions are sorted by type into timeout, network, server or unknown results.
 */
package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.crash.CrashReporter
import app.network.ComicListResp as ListDataResp
import app.util.format
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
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
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * 統一處理 API 請求，轉換回應結果
 *
 * @param cryptUtils 用於解密標記為加密的回應。
 * @param apiSource 提供 API 客戶端、工作階段與網域的資料來源。
 */
fun ApiRequest(
    gson: Gson,
    cryptUtils: AdCrypto,
    apiSource: RemoteDataRepository,
    xa: String,
    page_id: Int,
    tagName: String
): Flow<Any?> = flow {
    // Set just before the success emit; once true, any later exception came from the downstream
    // collector, so both catch blocks rethrow it instead of emitting a second result.
    var emitting = false
    try {
        val xb = RemoteDataRepository.getSessionToken(apiSource)
        val domain = RemoteDataRepository.getComicDomain(apiSource)
        val api = apiSource.apiClient.target as ComicApi
        // Asks for page page_id of tagName, 30 items per page, using the token and the domain's
        // tsUrl and chain.
        val dto = api.searchRecommendTag(xb, xa, domain.tsUrl, domain.chain, tagName, page_id, 30)
        val raw = dto.raw()
        val body = dto.body()
        val resp = dto.errorBody()

        try {
            if (raw.isSuccessful && body != null) {
                val headers = raw.headers
                val payload = body
                val cls = object : TypeToken<ListDataResp>() {}.type
                // Decryption runs only when X-App-Name is "app" and X-Response-Length is present
                // and non-empty; that header value goes to decryptWithDerivedKey with the body,
                // and any other response is parsed as plain JSON.
                val result = if (
                    headers["X-App-Name"] == "app"
                   && headers["X-Response-Length"] != null
                   && headers["X-Response-Length"]!!.isNotEmpty()
                ) {
                    val length = headers["X-Response-Length"]!!
                    val decrypted = cryptUtils.decryptWithDerivedKey(payload, length)
                    if (ListDataResp::class == String::class) decrypted as ListDataResp else gson.fromJson<ListDataResp>(decrypted, cls)
                } else {
                    gson.fromJson<ListDataResp>(payload, cls)
                }
                emitting = true
                emit(SuccessResult(result))
            } else if (raw.code == 496) {
                // Non-success outcomes split three ways: 496 gives ParseErrorResult, 497 to 499
                // give ServerErrorResult, and anything else gives ServerError with the status.
                // That includes a 200 whose body is null, and, for example, a 500.
                emit(ParseErrorResult(parseErrorBody(gson, resp, object : TypeToken<ErrorResp>() {}.type)))
            } else if (raw.code in 497..499) {
                emit(ServerErrorResult(parseErrorBody(gson, resp, object : TypeToken<ErrorResp>() {}.type)))
            } else {
                emit(ServerError(raw.code, parseErrorBody(gson, resp, object : TypeToken<ErrorResp>() {}.type)))
            }
        } catch (e2: Exception) {
            if (e2 is CancellationException || emitting) throw e2
            // A failed decrypt or JSON parse gives a fixed ErrorResp with code 5 without reading
            // the error body; IOExceptions here, including those thrown while reading that body,
            // become timeout or network results.
            when (e2) {
                is GeneralSecurityException, is JsonParseException -> {
                    val errorResp = ErrorResp(ErrorResp.Error(null, "Json format error", 5))
                    emit(ServerError(raw.code, errorResp))
                }
                is UnknownHostException, is HttpException -> {
                    emit(ServerError(raw.code, parseErrorBody(gson, resp, object : TypeToken<ErrorResp>() {}.type)))
                }
                is SocketTimeoutException -> emit(TimeoutError(e2))
                is IOException -> emit(NetworkError(e2))
                else -> emit(UnknownError(e2))
            }
        }
    } catch (e3: Exception) {
        // Reached by failures before a response exists, such as from the token, domain or API
        // call, and by exceptions escaping the inner handler's own emits.
        if (e3 is CancellationException || emitting) throw e3
        // UnknownHostException is an IOException, so both become NetworkError. Only the message is
        // rewrapped, so the original stack is lost. Any other exception is reported and emitted as
        // UnknownError.
        if (e3 is UnknownHostException || e3 is IOException) {
            emit(NetworkError(IOException(e3.message)))
        } else {
            // 報錯
            CrashReporter.getInstance().report(
                (if (e3.cause != null) e3.cause else Throwable(
                    format(
                        " - API Exception CAN'T GET CAUSE",
                        e3
                    )
                ))!!
            )
            emit(UnknownError(e3))
        }
    }
}

// 輔助函數，用於解析錯誤回應

private fun parseErrorBody(gson: Gson, resp: ResponseBody?, type: Type): Any? {
    // A missing or empty body returns null. Otherwise "error" is preferred over "errors": an
    // object there deserializes the whole text as type, and a primitive becomes the message, e.g.
    // {"error":"bad"} gives message "bad" with code 5. Arrays, JSON null or no such key give the
    // generic message.
    try {
        val text = resp?.string()
        if (text == null || text.isEmpty()) return null

        val je: JsonObject = JsonParser.parseString(text).asJsonObject
        val error: JsonElement? = when {
            je.get("error") != null  -> je.get("error")
            je.get("errors") != null -> je.get("errors")
            else -> null
        }

        return when (error) {
            null -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
            is com.google.gson.JsonObject -> gson.fromJson(text, type)
            is com.google.gson.JsonPrimitive -> ErrorResp(ErrorResp.Error(null, error.asString, 5))
            else -> ErrorResp(ErrorResp.Error(null, "error json format error", 5))
        }
    } catch (ex: JsonParseException) {
        return ErrorResp(ErrorResp.Error(null, "error json format error", 5))
    } catch (ex: IllegalStateException) {
        // Non-object text such as [] makes asJsonObject throw IllegalStateException, so it also
        // gets the generic message.
        return ErrorResp(ErrorResp.Error(null, "error json format error", 5))
    }
}
