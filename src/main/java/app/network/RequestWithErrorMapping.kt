/*
 * Fetches the same-like list through ComicApi and turns each outcome into one emitted
 * ResultWrapper. requestWithErrorMapping makes the call and decodes a successful body, decrypting
 * it first when the headers flag it. Otherwise it routes the status code to ParseErrorResult,
 * ServerErrorResult or ServerError, each built by parseMappedErrorBody. Exceptions from handling
 * the response are sorted by type. Exceptions from the call itself become NetworkError or
 * UnknownError, and cancellation is rethrown.
 */
package app.network

import app.api.ComicApi
import app.crash.CrashReporter
import app.ads2.AdCrypto
import app.util.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ResultWrapper
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * Returns null for a null or empty body. Otherwise the top-level "error" field is used, or
 * "errors" when "error" is absent. A string value becomes the code, so {"error":"expired"} gives
 * code "expired". An object makes Gson decode the whole body as tokenType. A missing field, an
 * array, JSON null, a non-object body and malformed text all give the format-error ErrorResp.
 */
@PublishedApi
internal fun parseMappedErrorBody(gson: Gson, bodyErrorString: String?, tokenType: Type): Any? {
    return try {
        if (bodyErrorString.isNullOrEmpty()) {
            return null
        }

        val json = JsonParser.parseString(bodyErrorString).asJsonObject
        val errorValues: JsonElement? = if (json.get("error") != null) {
            json.get("error")
        } else if (json.get("errors") != null) {
            json.get("errors")
        } else {
            null
        }

        if (errorValues == null) {
            ErrorResp(ErrorResp.Error(code = "error json format error"))
        } else if (errorValues is JsonPrimitive) {
            ErrorResp(ErrorResp.Error(code = errorValues.asString))
        } else if (errorValues is JsonObject) {

            gson.fromJson(bodyErrorString, tokenType)

        } else {
            ErrorResp(ErrorResp.Error(code = "error json format error"))
        }
    } catch (e: JsonSyntaxException) {
        ErrorResp(ErrorResp.Error(code = "error json format error"))
    } catch (e: IllegalStateException) {
        ErrorResp(ErrorResp.Error(code = "error json format error"))
    }
}

/**
 * T is reified so the TypeToken can capture the real type and so T::class can be compared with
 * String.
 */
internal suspend inline fun <reified T : Any> FlowCollector<ResultWrapper<T>>.requestWithErrorMapping(
    gson: Gson,
    cryptUtils: AdCrypto,
    request: ApiRequest,
    ts: Int
) {
    // Declared outside the inner try so the inner catch can still read the status code and error
    // body.
    val response: Response<String?>
    try {
        val api = request.apiClient.service as ComicApi
        val domain = request.getComicDomain()
        response = api.fetchSameLike(
            request.getSessionToken(),
            ts,
            domain.tsUrl,
            domain.chain,
            1,
            12
        )

        try {
            val okHttpResponse = response.raw()
            val bodyResponse = response.body()


            // A 2xx response with a null body is not treated as success. It falls through to the
            // status mapping and ends up as ServerError carrying that 2xx code.
            if (okHttpResponse.isSuccessful && bodyResponse != null) {
                val header = okHttpResponse.headers
                val token: TypeToken<T> = object : TypeToken<T>() {}

                // Bodies flagged by the app header come encrypted
                if (
                    header["X-App-Name"] == "app"
                    && !header["X-Response-Length"].isNullOrEmpty()
                ) {
                    // The X-Response-Length value is passed to decryption as well as checked. The
                    // condition above ensures it is non-null and non-empty here.
                    val decryptedBody = cryptUtils.decryptWithDerivedKey(
                        bodyResponse,
                        header["X-Response-Length"]!!
                    )

                    // When T is String, the decrypted text is returned as is instead of being
                    // parsed by Gson.
                    val data: T = if (T::class == String::class) {
                        decryptedBody as T
                    } else {
                        gson.fromJson(decryptedBody, token.type)
                    }

                    emit(SuccessResult(data))
                } else {
                    emit(SuccessResult(gson.fromJson<T>(bodyResponse, token.type)))
                }
                // Returning here means only one result is emitted per call.
                return
            }

            // The error body is read once and shared by every status branch below.
            val bodyErrorString = response.errorBody()?.string()

            // 496 gives ParseErrorResult, and 497 to 499 give ServerErrorResult. Any other code,
            // such as 404 or 500, gives ServerError carrying that code.
            when (okHttpResponse.code) {
                496 -> {
                    val resultException = parseMappedErrorBody(gson, bodyErrorString, object : TypeToken<ErrorResp>() {}.type)
                    emit(ParseErrorResult(resultException))
                }

                in 497..499 -> {
                    val error = parseMappedErrorBody(gson, bodyErrorString, object : TypeToken<ErrorResp>() {}.type)
                    emit(ServerErrorResult(error))
                }

                else -> {
                    val exception = parseMappedErrorBody(gson, bodyErrorString, object : TypeToken<ErrorResp>() {}.type)
                    emit(ServerError(okHttpResponse.code, exception))
                }
            }
        } catch (e: Exception) {
            // Order matters. SocketTimeoutException and UnknownHostException are both
            // IOExceptions, so they must be matched before the generic IOException branch.
            // Otherwise timeouts would be reported as NetworkError.
            when (e) {
                is GeneralSecurityException, is JsonSyntaxException -> {
                    // GeneralSecurityException can come from decryption and JsonSyntaxException
                    // from Gson. Both are reported with the response's status code.
                    emit(
                        ServerError(
                            response.raw().code,
                            ErrorResp(ErrorResp.Error(code = "Json format error"))
                        )
                    )
                }

                is UnknownHostException, is HttpException -> {
                    val bodyErrorString = response.errorBody()?.string()
                    val resultException = parseMappedErrorBody(gson, bodyErrorString, object : TypeToken<ErrorResp>() {}.type)
                    emit(ServerError(response.raw().code, resultException))
                }

                is SocketTimeoutException -> {
                    emit(TimeoutError(e))
                }

                is IOException -> {
                    emit(NetworkError(e))
                }

                else -> {
                    emit(UnknownError(e))
                }
            }
        }
    } catch (connection: Exception) {
        // Any IOException, including an unknown host, is wrapped in a new IOException that keeps
        // only its message.
        if (connection is UnknownHostException || connection is IOException) {
            emit(
                NetworkError(
                    IOException(
                        connection.message
                    )
                )
            )
        } else {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an error
            // result.
            if (connection is CancellationException) throw connection
            // With no cause, a synthetic Throwable is reported. The error is then emitted as
            // UnknownError so the collector still receives a result.
            val cause = connection.cause ?: Throwable(
                StringFormatter.format(" - API Exception CAN'T GET CAUSE", connection)
            )
            CrashReporter.getInstance().report(cause)
            emit(UnknownError(connection))
        }
    }
}
