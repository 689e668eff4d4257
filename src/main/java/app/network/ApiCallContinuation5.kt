/*
 * Runs one index request and turns its outcome into a single result object emitted to a flow
 * collector. invoke calls fetchIndex with the repository's session token and comic domain values.
 * It then either decrypts or directly parses a successful body into a JsonObject, and maps 496,
 * 497–499 and other failure codes to distinct result types. Thrown exceptions become timeout,
 * network, server or unknown results, and safeParseErrorBody turns an error body into an ErrorResp
 * or a deserialized object. The emitting flag separates exceptions raised by the collector, which
 * are rethrown, from exceptions raised by the request or its parsing.
 */
package app.network

import com.g2.app.data.model.ErrorResp
import app.ads2.AdCrypto
import app.api.ComicApi
import retrofit2.HttpException
import okhttp3.ResponseBody
import app.util.CrashReporter
import app.util.StringFormatter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

class ApiCallContinuation5(
    private val gson: Gson,
    private val apiResponse: AdCrypto,
    private val requestInfo: RemoteDataRepository
) : suspend (FlowCollector<Any>) -> Unit {

    // 1. ApiFlow 역할 (invoke)
    override suspend fun invoke(collector: FlowCollector<Any>) {
        // Set just before each emit so both catch blocks can tell an exception thrown by the
        // collector during emit from one thrown by the request or parsing; the former is rethrown
        // unchanged instead of producing a second, contradictory result.
        var emitting = false
        try {
            // API 호출
            val apiService = requestInfo.apiClient.service as ComicApi
            val sessionToken = RemoteDataRepository.getSessionToken(requestInfo)
            val comicDomain = RemoteDataRepository.getComicDomain(requestInfo)
            val bodyEnc = apiService
                .fetchIndex(
                    sessionToken,
                    comicDomain.getTsUrl(),
                    comicDomain.getChain(),
                    1
                )

            try {
                val response = bodyEnc.response

                // A success code with a null body is not treated as success: it falls through to
                // the status checks, so for example a 200 with no body ends as ServerError(200,
                // parsed error body).
                if (response.isSuccessful && bodyEnc.body != null) {
                    val responseBody = bodyEnc.body as String

                    // 복호화 로직 수행
                    val dataType = object : TypeToken<JsonObject>() {}.type
                    // Plain JSON is assumed unless X-App-Name is exactly "app" and
                    // X-Response-Length is non-empty; a missing X-App-Name gives null, whose
                    // equals check is false, so that case also parses without decryption.
                    val truthActor = !bodyEnc.response.headers["X-App-Name"].equals("app") ||
                            bodyEnc.response.headers["X-Response-Length"].isNullOrEmpty()

                    val data = if (!truthActor) {
                        // The check above guarantees a non-empty X-Response-Length value here, so
                        // the !! cannot fail.
                        val decrypted = apiResponse.decryptWithDerivedKey(
                            responseBody,
                            bodyEnc.response.headers["X-Response-Length"]!!
                        )
                        // 성공 응답 파싱 (Class vs Type)
                        if (JsonObject::class == String::class) {
                            decrypted as JsonObject
                        } else {
                            gson.fromJson<JsonObject>(decrypted, dataType)
                        }

                    } else {
                        gson.fromJson<JsonObject>(responseBody, dataType)
                    }

                    // 성공 데이터 전송
                    emitting = true
                    collector.emit(SuccessResult(data))
                    return@invoke // 정상 종료
                }

                // --- 에러 처리 분기 시작 ---

                // 1. 496 에러 처리
                if (response.code == 496) {
                    // 에러 본문 파싱
                    val errorJson = safeParseErrorBody(bodyEnc.errorBody, object : TypeToken<Any>() {}.type)
                    emitting = true
                    // Only 496 maps to ParseErrorResult; the parsed error may be null when the
                    // error body is missing or empty.
                    collector.emit(ParseErrorResult(errorJson))
                    return@invoke
                }

                // 2. 497~499 에러 처리
                if (response.code in 497..499) {
                    val errorJson = safeParseErrorBody(bodyEnc.errorBody, object : TypeToken<Any>() {}.type)
                    emitting = true
                    // Codes 497, 498 and 499 share ServerErrorResult, which carries only the
                    // parsed body, not the code.
                    collector.emit(ServerErrorResult(errorJson))
                    return@invoke
                }

                // 3. 그 외 에러 응답
                val errorJson = safeParseErrorBody(bodyEnc.errorBody, object : TypeToken<Any>() {}.type)
                emitting = true
                // Every other non-success code, e.g. 404 or 500, keeps its numeric code alongside
                // the parsed body.
                collector.emit(ServerError(response.code, errorJson))

            } catch (e: Exception) {
                // An exception after emitting came from the collector itself, so it is rethrown
                // here and rethrown again by the outer catch.
                if (emitting) throw e
                // Set before the when so that any failure inside these error emits, including
                // safeParseErrorBody throwing, is rethrown by the outer catch rather than turned
                // into a further result.
                emitting = true
                // 4. 응답 처리 중 발생한 예외 처리
                when (e) {
                    is GeneralSecurityException, is JsonSyntaxException -> {
                        // Decryption failures and malformed success JSON both end as a ServerError
                        // with the response code and a fixed message.
                        collector.emit(ServerError(
                            bodyEnc.response.code,
                            ErrorResp(ErrorResp.Error(null, "Json format error"))
                        ))
                    }
                    is UnknownHostException, is HttpException -> {
                        // 커스텀 에러 파싱
                        val errorJson = safeParseErrorBody(bodyEnc.errorBody, object : TypeToken<Any>() {}.type)
                        collector.emit(ServerError(bodyEnc.response.code, errorJson))
                    }
                    is SocketTimeoutException -> {
                        // Matched before IOException because SocketTimeoutException is a subclass
                        // of it; moving this branch below would make timeouts arrive as
                        // NetworkError.
                        collector.emit(TimeoutError(e))
                    }
                    is IOException -> {
                        collector.emit(NetworkError(e))
                    }
                    else -> {
                        collector.emit(UnknownError(e))
                    }
                }
            }
        } catch (e: Exception) {
            // Reached for failures before the inner try, such as in fetchIndex or the token and
            // domain lookups, and for collector exceptions rethrown from inside.
            if (emitting) throw e
            // 5. 가장 바깥쪽 예외 처리
            when (e) {
                is UnknownHostException, is IOException -> {
                    // Only the message is kept; the original exception is neither the cause nor
                    // the emitted value.
                    collector.emit(NetworkError(IOException(e.message)))
                }
                else -> {
                    // Cancellation is rethrown so the coroutine stops instead of emitting a
                    // result.
                    if (e is CancellationException) throw e
                    // Reported, then emitted as UnknownError.
                    val cause = e.cause ?: Throwable(
                        StringFormatter.format(" - API Exception CAN'T GET CAUSE", e)
                    )
                    CrashReporter.getInstance().report(cause)
                    collector.emit(UnknownError(e))
                }
            }
        }
    }

    /**
     * 에러 응답 본문을 파싱합니다.
     */
    private fun safeParseErrorBody(errorBody: ResponseBody?, type: Type): Any? {
        // Returns null for a missing or empty body, an ErrorResp for text errors or unusable
        // shapes, or the whole body deserialized as type when the error member is an object;
        // reading via string() consumes the body.
        var errorJson: Any? = null
        try {
            // 1. 에러 본문을 문자열로 가져옵니다.
            val errorBodyString = errorBody?.string()

            if (errorBodyString != null && errorBodyString.isNotEmpty()) {
                // 2. JSON 구조 검사
                val jo = JsonParser.parseString(errorBodyString).asJsonObject

                // "error" 또는 "errors" 키를 확인
                val errorK = if (jo["error"] != null) {
                    // "error" wins when both keys exist; an explicit JSON null under a key is a
                    // JsonNull element, not Kotlin null, so it falls to the final else.
                    jo["error"]
                } else if (jo["errors"] != null) {
                    jo["errors"]
                } else {
                    null
                }

                // 3. 에러 객체를 파싱합니다.
                if (errorK == null) {
                    errorJson = ErrorResp(ErrorResp.Error(null, "error json format error"))
                } else if (errorK is JsonPrimitive) {
                    // A string or number value becomes the message, e.g. {"error":"expired"} gives
                    // "expired" and {"error":42} gives "42".
                    errorJson = ErrorResp(ErrorResp.Error(null, errorK.getAsString()))
                } else if (errorK is JsonObject) {
                    // The entire body string, not only the nested error object, is deserialized
                    // with the given type.
                    errorJson = gson.fromJson<Any>(errorBodyString, type)
                } else {
                    // Arrays such as {"errors":[...]} and JsonNull values land here.
                    errorJson = ErrorResp(ErrorResp.Error(null, "error json format error"))
                }
            } else {
                // 에러 본문이 없는 경우
                errorJson = null
            }
        } catch (e: JsonSyntaxException) {
            // Only syntax errors and non-object bodies are converted here; other exceptions reach
            // the caller's catch.
            errorJson = ErrorResp(ErrorResp.Error(null, "error json format error"))
        } catch (e: IllegalStateException) {
            // Thrown by asJsonObject when the top level is not an object, e.g. a body of "[1]".
            errorJson = ErrorResp(ErrorResp.Error(null, "error json format error"))
        }
        return errorJson
    }
}
