/*
 * Performs one news request and emits exactly one result object: a SuccessResult wrapping the
 * parsed NewsResp, or one of several error results. A successful body is decrypted first when the
 * response headers flag it, then parsed with Gson. Non-success responses have their error body
 * reduced to an ErrorResp by parseErrorBody and are classified by status code. The inner try maps
 * decryption, parsing and I/O failures after the call to error results, while the outer try covers
 * failures in getting the token or making the call.
 */
package app.network

import retrofit2.HttpException
import app.ads2.AdCrypto
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.NewsResp
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import crash.CrashReporter
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CancellationException

suspend fun FlowCollector<Any?>.fetchNews(
    gson: Gson,
    cryptUtils: AdCrypto,
    adRepository1: DataStore
) {
    try {
        // The token is obtained before the call, so a failure here reaches the outer catch, where
        // no response code exists to report.
        val apiKey = adRepository1.adRepository.get().bearerToken()

        // 处理 ApiResponse
        val apiResponse = adRepository1.tokenHolder.newsApi.fetchNews(apiKey, 2)

        try {
            // A successful status with a null body takes the error branch, so a 200 without a body
            // ends up as ServerError with code 200.
            if (apiResponse.response.isSuccessful && apiResponse.body != null) {
                // The anonymous TypeToken subclass captures NewsResp as the target type for both
                // parsing branches.
                val genericType = object : TypeToken<NewsResp>() {}.type

                // An encrypted body is flagged by these headers; the length header holds the key material
                val result: NewsResp = if (apiResponse.response.headers["X-App-Name"] == "app" && !apiResponse.response.headers["X-Response-Length"].isNullOrEmpty()) {
                    val decryptedData =
                        cryptUtils.decryptWithDerivedKey(
                            apiResponse.body!! as String,
                            apiResponse.response.headers["X-Response-Length"]!!
                        )
                    gson.fromJson(decryptedData, genericType)
                } else {
                    gson.fromJson(apiResponse.body!! as String, genericType)
                }
                emit(net.elrarix.SuccessResult(data = result))
            } else {
                val code = apiResponse.response.code
                val errorBody = apiResponse.errorBody?.string()
                val errorResp = parseErrorBody(errorBody, gson)

                // Code 496 and codes 497 to 499 get dedicated result types; any other code, such
                // as 503, becomes ServerError(503, errorResp).
                when (code) {
                    496 -> emit(net.elrarix.ParseErrorResult(errorResp))
                   in 497..499 -> emit(net.elrarix.ServerErrorResult(errorResp))
                    else -> emit(net.elrarix.ServerError(code = code, errorResp))
                }
            }
        } catch (e: Exception) {
            // Decryption and JSON failures report the response's own code with a fixed message
            // rather than any parsed error body.
            when (e) {
                is GeneralSecurityException,
                is JsonParseException -> {
                    emit(
                        net.elrarix.ServerError(
                            code = apiResponse.response.code,
                            ErrorResp(error = ErrorResp.Error(message = "Json format error"))
                        )
                    )
                }

                is UnknownHostException,
                is HttpException -> {
                    val errorResp = parseErrorBody(apiResponse.errorBody?.string(), gson)
                    emit(net.elrarix.ServerError(code = apiResponse.response.code, errorResp))
                }

                is SocketTimeoutException -> emit(net.elrarix.TimeoutError(e))
                is IOException -> emit(net.elrarix.NetworkError(e))
                else -> emit(net.elrarix.UnknownError(e))
            }
        }
    } catch (e: Exception) {
        // UnknownHostException is a subclass of IOException, so every I/O failure lands here and
        // is rewrapped in a new IOException that keeps only the message.
        if (e is UnknownHostException || e is IOException) {
            emit(net.elrarix.NetworkError(IOException(e.message)))
        } else {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // emitted as an error.
            if (e is CancellationException) throw e
            // Non-I/O failures are reported and emitted as an unknown error; a placeholder Throwable
            // stands in when the exception has no cause.
            val cause = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
            CrashReporter.getInstance().recordException(cause)
            emit(net.elrarix.UnknownError(e))
        }
    }
}


// 解析错误体的辅助函数
// Returns null for a missing or empty body
private fun parseErrorBody(
    errorBody: String?,
    gson: Gson
): ErrorResp? {
    // Looks for "error", falling back to "errors"; a primitive becomes the message directly, e.g.
    // {"error":"bad token"} gives message "bad token", while an object decodes the whole body as
    // ErrorResp.
    return try {
        if (!errorBody.isNullOrEmpty()) {
            // asJsonObject throws IllegalStateException when the body is valid JSON but not an
            // object, such as an array, and the second catch maps that to the fixed message.
            val jsonObject = JsonParser.parseString(errorBody).asJsonObject
            val rawError = jsonObject.get("error") ?: jsonObject.get("errors")

            when {
                rawError == null -> ErrorResp(error = ErrorResp.Error(message = "error json format error"))
                rawError.isJsonPrimitive -> ErrorResp(error = ErrorResp.Error(message = rawError.asString))
                rawError.isJsonObject -> gson.fromJson(errorBody, ErrorResp::class.java)
                else -> ErrorResp(error = ErrorResp.Error(message = "error json format error"))
            }
        } else {
            null
        }
    } catch (e: JsonParseException) {
        ErrorResp(error = ErrorResp.Error(message = "error json format error"))
    } catch (e: IllegalStateException) {
        ErrorResp(error = ErrorResp.Error(message = "error json format error"))
    }
}
