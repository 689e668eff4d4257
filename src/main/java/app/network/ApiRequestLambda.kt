/*
 * Performs one authenticated fetch for a caller-chosen parameter and emits a single result object
 * for it on a cold flow. A 2xx body is decrypted when the response headers mark it, then returned
 * as text or parsed by Gson into the reified type T. A non-2xx code is sorted into
 * ParseErrorResult, ServerErrorResult or ServerError, each carrying an ErrorResp built from the
 * error body. Exceptions thrown while handling the response go to the inner catch and those from
 * the fetch call to the outer one, where each is mapped to a typed error result and coroutine
 * cancellation is rethrown. parseStringErrorBody repeats the error-body parsing as a standalone
 * function.
 */
package app.network

import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Emits at most one result. Nothing is emitted for a successful response with a null body. A non-IO
 * exception from fetch is also reported.
 */
internal suspend inline fun <reified T> apiRequestLambda(
    remoteDataRepository: RemoteDataRepository,
    param: String
): Flow<Any> = flow {
    // The outer try covers failures of the fetch call itself, plus anything the inner catch
    // rethrows. Its results carry no HTTP status, since no response exists yet.
    try {
        val resp = remoteDataRepository.apiClient.comicApi.fetch(
            RemoteDataRepository.getAccessToken(remoteDataRepository),
            param
        )
        // The inner try covers reading, decrypting and parsing the response, so its catch can
        // still use resp and report the real status code.
        try {
            val raw = resp.raw()
            val errorBody = resp.errorBody()
            // isSuccessful holds only for codes 200 to 299, and every other code takes the error
            // branch below.
            if (raw.isSuccessful) {
                if (resp.body() != null) {
                    // The body must be a String. Any other body type throws ClassCastException
                    // here, which the inner catch reports as UnknownError.
                    val body = resp.body() as String
                    val headers = raw.headers

                    // 检查加密标识头和长度头
                    if (headers.get("X-App-Name") == "app" &&
                        headers.get("X-Response-Length")?.isNotEmpty() == true) {
                        // 使用响应头中的长度信息解密
                        val length = headers.get("X-Response-Length")!!
                        // If either header is missing, or the length header is empty, the body is
                        // parsed as plain JSON instead. A GeneralSecurityException thrown while
                        // decrypting becomes ServerError with the response code.
                        val decryptResp = remoteDataRepository.cryptUtils.decryptWithDerivedKey(body, length)
                        emit(SuccessResult(
                            if (T::class == String::class) {
                                decryptResp as T
                            } else {
                                remoteDataRepository.gson.fromJson<T>(
                                    decryptResp,
                                    object : com.google.gson.reflect.TypeToken<T>() {}.type
                                )
                            }
                        ))
                    } else {
                        // 使用普通方式处理
                        emit(SuccessResult(remoteDataRepository.gson.fromJson<T>(
                            body,
                            object : com.google.gson.reflect.TypeToken<T>() {}.type
                        )))
                    }
                }
            } else {
                // The status code picks the result type: 496 gives ParseErrorResult, 497 to 499
                // give ServerErrorResult, and any other failing code, such as 404 or 500, gives
                // ServerError carrying that code.
                when (raw.code) {
                    496 -> emit(
                        ParseErrorResult(
                            error = errorBody?.let { it1 ->
                                try {
                                    // string() reads the one-shot OkHttp body, so it can be
                                    // consumed only once. An empty body yields a null error rather
                                    // than an ErrorResp.
                                    val errorResponse = it1.string()
                                    if (errorResponse.isEmpty()){
                                        null
                                    }else {
                                        // asJsonObject throws IllegalStateException when the top
                                        // level is not an object, such as a JSON array. Malformed
                                        // text throws JsonParseException. Both exceptions fall
                                        // back to the generic format message.
                                        val jsonObject = JsonParser.parseString(errorResponse).asJsonObject

                                        // "error" is preferred over "errors". A string such as
                                        // {"error":"Bad token"} becomes an ErrorResp with
                                        // errorMessage "Bad token". An object value makes Gson map
                                        // the whole body, not just that element, onto ErrorResp.
                                        when (val errorElement = jsonObject.get("error") ?: jsonObject.get("errors")) {
                                            is JsonPrimitive -> {
                                                ErrorResp(ErrorResp.Error(errorMessage = errorElement.asString))
                                            }

                                            is JsonObject -> {
                                                remoteDataRepository.gson.fromJson(
                                                    errorResponse,
                                                    object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type
                                                )
                                            }

                                            // Neither key is present.
                                            null -> {
                                                ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                            }

                                            else -> {
                                                // Arrays and JSON null end up here. For example,
                                                // {"error":null} gives JsonNull, which is not Kotlin
                                                // null, so "errors" is never consulted.
                                                ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                            }
                                        }
                                    }
                                } catch (e: JsonParseException) {
                                    ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                } catch (e: IllegalStateException) {
                                    ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                }
                            })
                    )

                    in 497..499 -> emit(
                        ServerErrorResult(
                            errorBody?.let { it1 ->
                                try {
                                    // Same parsing rules as the 496 branch; only the wrapping
                                    // result type differs.
                                    val errorResponse = it1.string()
                                    if (errorResponse.isEmpty()){
                                        null
                                    }else {
                                        val jsonObject = JsonParser.parseString(errorResponse).asJsonObject
                                        when (val errorElement = jsonObject.get("error") ?: jsonObject.get("errors")) {
                                            is JsonPrimitive -> ErrorResp(ErrorResp.Error(errorMessage = errorElement.asString))
                                            is JsonObject -> remoteDataRepository.gson.fromJson(
                                                errorResponse,
                                                object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type
                                            )

                                            null -> ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                            else -> ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                        }
                                    }
                                } catch (e: JsonParseException) {
                                    ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                } catch (e: IllegalStateException) {
                                    ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                }
                            })
                    )

                    else -> {
                        emit(
                            ServerError(
                                raw.code,
                                errorBody?.let { it1 ->
                                    try {
                                        // Same parsing again, with the error attached to
                                        // ServerError alongside the status code.
                                        val s = it1.string()
                                        if (s.isEmpty()){
                                            null
                                        }else {
                                            val obj = JsonParser.parseString(s).asJsonObject

                                            when (val element = obj.get("error") ?: obj.get("errors")) {
                                                is JsonPrimitive -> ErrorResp(ErrorResp.Error(errorMessage = element.asString))
                                                is JsonObject -> remoteDataRepository.gson.fromJson(
                                                    s,
                                                    object :
                                                        com.google.gson.reflect.TypeToken<ErrorResp>() {}.type
                                                )

                                                null -> ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                                else -> ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                            }
                                        }
                                    } catch (_: JsonParseException) {
                                        ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                    } catch (_: IllegalStateException) {
                                        ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                                    }
                                }
                            )
                        )
                    }
                }
            }
        } catch (throwable: Exception) {
            // Cancellation must be rethrown so that a cancelled collector stops the flow instead
            // of receiving an error result. Branch order matters: UnknownHostException and
            // SocketTimeoutException are IOException subclasses and would otherwise become
            // NetworkError.
            when (throwable) {
                is CancellationException -> throw throwable
                is GeneralSecurityException, is JsonParseException -> {
                    // Gson's JsonSyntaxException is a JsonParseException, so a malformed 2xx body
                    // lands here. It is reported with the response's own code, such as 200, plus a
                    // fixed message.
                    emit(ServerError(resp.raw().code, ErrorResp(ErrorResp.Error(errorMessage = "Json format error"))))
                }
                // 捕获 UnknownHostException 或 HttpException
                is UnknownHostException, is HttpException -> {
                    emit(ServerError(
                        resp.raw().code,
                        parseErrorBody(remoteDataRepository.gson, resp.errorBody())
                    ))
                }
                is SocketTimeoutException -> emit(TimeoutError(throwable))
                is IOException -> emit(NetworkError(throwable))
                else -> emit(UnknownError(throwable))
            }
        }
    } catch (throwable: Exception) {
        // UnknownHostException is itself an IOException, so both named cases share the
        // NetworkError branch.
        when(throwable) {
            is CancellationException -> throw throwable
            is UnknownHostException, is IOException -> {
                // Only the message survives, because the new IOException drops the original
                // exception type and stack trace.
                emit(NetworkError(IOException(throwable.message)))
            }
            else -> {
                // Other exceptions are reported and emitted as UnknownError. The cause is recorded
                // when present, otherwise a Throwable naming the exception.
                CrashReporter.getInstance().recordException(
                    throwable.cause ?: Throwable("$throwable - API Exception CAN'T GET CAUSE")
                )
                emit(UnknownError(throwable))
            }
        }
    }
}

/**
 * Returns null when there is no body or the body is empty, and otherwise an ErrorResp built by the
 * same key and fallback rules as above. Reading consumes the body, so call this at most once per
 * response.
 */
fun parseStringErrorBody(gson: Gson, errorBody: ResponseBody?): Any? {
    return errorBody?.let {
        try {
            val errorResponse = it.string()
            if (errorResponse.isEmpty()){
                null
            }else {
                val jsonObject = JsonParser.parseString(errorResponse).asJsonObject
                when (val errorElement = jsonObject.get("error") ?: jsonObject.get("errors")) {
                    is JsonPrimitive -> ErrorResp(ErrorResp.Error(errorMessage = errorElement.asString))
                    is JsonObject -> gson.fromJson(
                        errorResponse,
                        object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type
                    )

                    null -> ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                    else -> ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
                }
            }
        } catch (e: JsonParseException) {
            ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
        } catch (e: IllegalStateException) {
            ErrorResp(ErrorResp.Error(errorMessage = "error json format error"))
        }
    }
}
