/*
 * Performs one network fetch for a path and turns its outcome into a single result emitted to a
 * flow collector. run reads the API and token from the shared NetworkDependencies, then emits
 * SuccessResult for a successful response with a body, decrypting it first when the headers ask
 * for it. Failing responses are sorted by HTTP code, with their error body read by parseError.
 * Exceptions are mapped to result types, while cancellation is rethrown.
 */
package app.network

import app.ads2.AdCrypto
import app.ads2.AdRepository
import app.api.NewsApi
import com.google.gson.JsonParser
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.ServerError as ApiErrorResult
import net.elrarix.ServerErrorResult as ErrorResult
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.ParseErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import retrofit2.HttpException

/**
 * Логика flow { } для извлечения данных из ответа сервера.
 * Определяет тип результата по HTTP-коду (496 → ParseErrorResult, 497-499 → ErrorResult,
 * остальные → ApiErrorResult) и эмитит итоговый результат.
 */
class ApiResponseMapper(
    private val gson: Gson,
    private val decryptor: AdCrypto,
    private val client: NetworkDependencies,
    private val path: String
) {

    // Тело flow { }: выполняет сетевой запрос и эмитит результат.
    suspend fun run(flowCollector: FlowCollector<Any?>) {
        try {
            // A failed cast throws ClassCastException, which the outer catch reports and emits as
            // UnknownErrorResult.
            val api = client.tokenHolder.api as NewsApi
            val config = client.dataStore.get() as AdRepository
            val token = config.token()
            // Failures in the token lookup or in this call happen before response exists, so only
            // the outer catch handles them.
            val response = api.fetchByPath(token, path)
            try {
                val rawResponse = response.rawResponse

                // A successful code with a null body also takes the error branch, so a 204 becomes
                // ApiErrorResult(204, null), because parseError returns null for a missing error
                // body.
                if (rawResponse.isSuccessful && response.body != null) {
                    val headers = rawResponse.headers
                    val body = response.body as String
                    val typeToken = object : com.google.gson.reflect.TypeToken<String>() {}.type
                    // Decryption applies only when X-App-Name equals "app" and X-Response-Length
                    // is non-empty; otherwise Gson reads the body as a JSON string.
                    val result: Any? = if (headers.get("X-App-Name") == "app") {
                        val responseLength = headers.get("X-Response-Length")
                        if (!responseLength.isNullOrEmpty()) {
                            // Тело ответа расшифровывается перед разбором
                            val jsonText = decryptor.decryptPayload(body, headers.get("X-Response-Length")!!)
                            if (String::class == String::class) jsonText
                            else gson.fromJson(jsonText, typeToken)
                        } else {
                            gson.fromJson(body, typeToken)
                        }
                    } else {
                        gson.fromJson(body, typeToken)
                    }
                    flowCollector.emit(SuccessResult(result))
                } else {
                    val errorBody = response.errorBody
                    // Only 496 to 499 get their own result types; any other failing code, such as
                    // 404 or 500, becomes ApiErrorResult carrying that code.
                    when (rawResponse.code) {
                        496 -> {
                            val parsed = parseError<ErrorResp>(errorBody?.string(), object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type)
                            flowCollector.emit(ParseErrorResult(parsed))
                        }
                        in 497..499 -> {
                            val parsed = parseError<ErrorResp>(errorBody?.string(), object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type)
                            flowCollector.emit(ErrorResult(parsed))
                        }
                        else -> {
                            val parsed = parseError<ErrorResp>(errorBody?.string(), object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type)
                            flowCollector.emit(ApiErrorResult(response.rawResponse.code, parsed))
                        }
                    }
                }
            } catch (ex: Exception) {
                // Cancellation must propagate, not be emitted; the outer catch rethrows it again
                // at its own check.
                if (ex is CancellationException) throw ex
                // SocketTimeoutException is an IOException, so its branch must come before the
                // IOException branch or timeouts would be reported as I/O errors.
                when (ex) {
                    is GeneralSecurityException, is JsonParseException -> {
                        // Decryption and JSON failures share one fixed ErrorResp with code 5,
                        // tagged with the HTTP code of the response being read.
                        val error = ErrorResp(ErrorResp.Error(null, "Json format error", 5))
                        flowCollector.emit(ApiErrorResult(response.rawResponse.code, error))
                    }
                    is UnknownHostException, is HttpException -> {
                        val parsed = parseError<ErrorResp>(response.errorBody?.string(), object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type)
                        flowCollector.emit(ApiErrorResult(response.rawResponse.code, parsed))
                    }
                    is SocketTimeoutException -> {
                        flowCollector.emit(TimeoutResult(ex))
                    }
                    is IOException -> {
                        flowCollector.emit(IoErrorResult(ex))
                    }
                    else -> {
                        flowCollector.emit(UnknownErrorResult(ex))
                    }
                }
            }
        } catch (outer: Exception) {
            // I/O failures reach the collector as IoErrorResult. Any other exception is reported,
            // then emitted as UnknownErrorResult.
            if (outer is UnknownHostException || outer is IOException) {
                // Only the message is kept in a new plain IOException, so the collector receives
                // no subclass such as UnknownHostException.
                val ioEx = IOException(outer.message)
                flowCollector.emit(IoErrorResult(ioEx))
            } else {
                if (outer is CancellationException) throw outer
                // Without a cause, a Throwable describing the exception is built so the crash
                // reporter still gets a value.
                val cause = outer.cause ?: Throwable(
                    StringFormatter.concat(" - API Exception CAN'T GET CAUSE", outer)
                )
                CrashReporter.instance().report(cause)
                flowCollector.emit(UnknownErrorResult(outer))
            }
        }
    }

    // Разбирает тело ошибки: поле "error" или "errors", иначе ErrorResp с общим сообщением.
    private fun <T> parseError(errorBodyJson: String?, type: java.lang.reflect.Type): T? {
        // Example: {"error":"Bad token"} yields ErrorResp with message "Bad token" and code 5,
        // while an object under "error" makes Gson parse the whole body into type.
        return try {
            if (!errorBodyJson.isNullOrEmpty()) {
                val element = JsonParser.parseString(errorBodyJson)
                // A valid JSON body that is not an object, such as an array, throws
                // IllegalStateException here and ends as the generic format error.
                val jsonObject = element.asJsonObject
                val errorElement: JsonElement? = when {
                    jsonObject.get("error") != null -> jsonObject.get("error")
                    jsonObject.get("errors") != null -> jsonObject.get("errors")
                    else -> null
                }
                when {
                    errorElement == null -> {
                        @Suppress("UNCHECKED_CAST")
                        ErrorResp(ErrorResp.Error(null, "error json format error", 5)) as T
                    }
                    errorElement.isJsonPrimitive -> {
                        @Suppress("UNCHECKED_CAST")
                        ErrorResp(ErrorResp.Error(null, errorElement.asString, 5)) as T
                    }
                    // Arrays and explicit nulls under the error field are not objects or
                    // primitives, so they fall to the generic message.
                    errorElement.isJsonObject -> gson.fromJson(errorBodyJson, type)
                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        ErrorResp(ErrorResp.Error(null, "error json format error", 5)) as T
                    }
                }
            } else {
                null
            }
        } catch (_: JsonParseException) {
            @Suppress("UNCHECKED_CAST")
            ErrorResp(ErrorResp.Error(null, "error json format error", 5)) as T
        } catch (_: IllegalStateException) {
            @Suppress("UNCHECKED_CAST")
            ErrorResp(ErrorResp.Error(null, "error json format error", 5)) as T
        }
    }
}
