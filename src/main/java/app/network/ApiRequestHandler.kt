/*
 * Sends one encrypted-fetch request for a fixed path and turns what happens into result objects
 * emitted on a flow collector. invoke reads the token and stream settings and calls the remote
 * API. If that call throws, the exception goes to handleFailure, non-IO failures also get an
 * UnknownError, and the call ends. Otherwise handleResponse emits a SuccessResult or an error
 * result chosen by HTTP status. Anything handleResponse throws goes to handleError, and if that
 * throws too, to handleFailure.
 */
package app.network

import app.ads2.AdCrypto
import app.api.AnimatApi
import app.sync.DomainType
import app.data.model.StreamInfo
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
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
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

/**
 * Keeps no per-request state, so each invoke makes a fresh request against the same path.
 */
internal class ApiRequestHandler(
    private val gson: Gson,
    private val cryptUtils: AdCrypto,
    private val remoteSource: ApiClient,
    private val path: String,
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val apiResponse = try {
            val token = remoteSource.token
            // If loadAds returns something other than a StreamInfo, the cast throws inside the
            // try. That exception is not an IOException, so it is recorded by handleFailure and
            // also emitted as UnknownError.
            val streamInfo = remoteSource.dataStoreManager.get().loadAds(DomainType.STREAM) as StreamInfo
            (remoteSource.serviceHolder.target as AnimatApi).fetchEncrypted(
                token,
                path,
                streamInfo.tsurl,
                streamInfo.chain,
                true
            )
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an error
            // result; the catch around handleResponse does the same.
            if (e is CancellationException) throw e
            handleFailure(e, collector)
            // IOExceptions already produced a NetworkError in handleFailure, so only the other
            // exceptions get this second, emitted result.
            if (e !is IOException) collector.emit(UnknownError(e))
            // A null here makes the elvis return end invoke before any response handling.
            null
        } ?: return

        try {
            handleResponse(apiResponse, collector)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Failures while handling the error go the same way as request failures
            try {
                handleError(e, apiResponse, collector)
            } catch (e: Exception) {
                // handleFailure emits a NetworkError only for IOExceptions; any other exception
                // thrown by handleError is only recorded, so the collector gets nothing.
                handleFailure(e, collector)
            }
        }
    }

    /**
     * The body is used only for a 2xx raw response. A 2xx with a null body falls to the error
     * branch; for example a bodiless 204 has no error body either, so it emits ServerError(204,
     * null).
     */
    private suspend fun handleResponse(apiResponse: Response<String>, collector: FlowCollector<Any>) {
        val res = apiResponse.raw()
        val body = if (res.isSuccessful) apiResponse.body() else null

        if (body != null) {
            // Gson is asked for a String, so the body must be a JSON string. An object body such
            // as {"a":1} throws a JsonParseException, which handleError turns into
            // ServerError(code, "Json format error").
            val successTT = object : TypeToken<String>() {}.type
            // Decryption happens only when X-App-Name is exactly "app" and X-Response-Length is
            // non-empty. The header value is then passed as the second argument to
            // decryptWithDerivedKey. A GeneralSecurityException thrown there is also reported by
            // handleError as a "Json format error" ServerError.
            val parsed = if (res.headers["X-App-Name"] == "app") {
                val responseLength = res.headers["X-Response-Length"]
                if (responseLength.isNullOrEmpty()) {
                    gson.fromJson<Any>(body, successTT) // Not encrypted
                } else {
                    // Encrypted; the decrypted text is the result itself
                    cryptUtils.decryptWithDerivedKey(
                        body,
                        res.headers["X-Response-Length"]!!
                    )
                }
            } else {
                gson.fromJson<Any>(body, successTT) // Not encrypted
            }

            collector.emit(
                SuccessResult(parsed)
            )
        } else {
            // The error body is read once with string() inside whichever branch runs below.
            val errorString = apiResponse.errorBody()
            // A status of 496 maps to ParseErrorResult and 497 to 499 map to ServerErrorResult.
            // Any other status, such as 404, maps to ServerError carrying the code.
            when (res.code) {
                496 -> {
                    val errorMsgResp = try {
                        // A missing or empty error body gives a null ErrorResp. The "error" key
                        // wins over "errors". A primitive value becomes the message, so
                        // {"error":"expired"} gives message "expired". An object value makes Gson
                        // parse the whole body text as ErrorResp, not just that field.
                        errorString?.string()?.takeIf { it.isNotEmpty() }?.run {
                            val json =
                                JsonParser.parseString(this@run).asJsonObject.run {
                                    // A JSON null value is a JsonNull, not a Kotlin null, so
                                    // {"error":null} does not fall back to "errors". It reaches
                                    // the else branch instead.
                                    this["error"]
                                        ?: this["errors"]
                                }
                            when (json) {
                                null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = "${json.asString}"))
                                is JsonObject -> gson.fromJson<ErrorResp>(
                                    this,
                                    object : TypeToken<ErrorResp>() {}.type
                                )

                                else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                            }
                        }
                    } catch (e: JsonParseException) {
                        // JsonParser throws this for malformed text such as "not json".
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    } catch (e: IllegalStateException) {
                        // asJsonObject throws this when the body is valid JSON but not an object,
                        // for example [1,2].
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    }
                    collector.emit(
                        ParseErrorResult(errorMsgResp)
                    )
                }

                in 497..499 -> {
                    // Parsing matches the 496 branch; only the emitted result type differs.
                    val errorMsgResp = try {
                        errorString?.string()?.takeIf { it.isNotEmpty() }?.run {
                            val json =
                                JsonParser.parseString(this@run).asJsonObject.run {
                                    this["error"]
                                        ?: this["errors"]
                                }
                            when (json) {
                                null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = "${json.asString}"))
                                is JsonObject -> gson.fromJson<ErrorResp>(
                                    this,
                                    object : TypeToken<ErrorResp>() {}.type
                                )

                                else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                            }
                        }
                    } catch (e: JsonParseException) {
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    } catch (e: IllegalStateException) {
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    }
                    collector.emit(
                        ServerErrorResult(errorMsgResp)
                    )
                }

                else -> {
                    // Same parsing again. The status code is carried into the result so callers
                    // can tell statuses apart.
                    val errorMsgResp = try {
                        errorString?.string()?.takeIf { it.isNotEmpty() }?.run {
                            val json =
                                JsonParser.parseString(this@run).asJsonObject.run {
                                    this["error"]
                                        ?: this["errors"]
                                }
                            when (json) {
                                null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                                is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = "${json.asString}"))
                                is JsonObject -> gson.fromJson<ErrorResp>(
                                    this,
                                    object : TypeToken<ErrorResp>() {}.type
                                )

                                else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                            }
                        }
                    } catch (e: JsonParseException) {
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    } catch (e: IllegalStateException) {
                        ErrorResp(ErrorResp.Error(message = "error json format error"))
                    }
                    collector.emit(
                        ServerError(res.code, errorMsgResp)
                    )
                }
            }
        }
    }

    private suspend fun handleError(
        e: Exception,
        apiResponse: Response<String>,
        collector: FlowCollector<Any>
    ) {
        // The order of the branches matters. UnknownHostException is an IOException but is listed
        // first, so it yields a ServerError. SocketTimeoutException is checked before IOException,
        // so timeouts become TimeoutError rather than NetworkError.
        when (e) {
            is UnknownHostException,
            is HttpException -> {
                // Retrofit gives no error body for a successful response. So a failure after a 2xx
                // reply emits ServerError with a null ErrorResp.
                val errorString = apiResponse.errorBody()
                val errorMsgResp = try {
                    errorString?.string()?.takeIf { it.isNotEmpty() }?.run {
                        val json =
                            JsonParser.parseString(this@run).asJsonObject.run {
                                this["error"]
                                    ?: this["errors"]
                            }
                        when (json) {
                            null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                            is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = "${json.asString}"))
                            is JsonObject -> gson.fromJson<ErrorResp>(
                                this,
                                object : TypeToken<ErrorResp>() {}.type
                            )

                            else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                        }
                    }
                } catch (e: JsonParseException) {
                    ErrorResp(ErrorResp.Error(message = "error json format error"))
                } catch (e: IllegalStateException) {
                    ErrorResp(ErrorResp.Error(message = "error json format error"))
                }

                collector.emit(
                    ServerError(apiResponse.raw().code, errorMsgResp)
                )
            }

            is SocketTimeoutException -> {
                collector.emit(TimeoutError(e))
            }

            is IOException -> {
                collector.emit(NetworkError(e))
            }

            is GeneralSecurityException,
            is JsonParseException -> {
                // The reported code is that of the raw response. For example, a 200 whose body
                // failed to decrypt emits ServerError(200, "Json format error").
                val resp = ErrorResp(ErrorResp.Error(message = "Json format error"))
                collector.emit(
                    ServerError(apiResponse.raw().code, resp)
                )
            }

            else -> {
                collector.emit(UnknownError(e))
            }
        }
    }

    /**
     * IOExceptions are rewrapped keeping only the message. The original type is lost, so a timeout
     * on this path becomes a plain NetworkError. Other exceptions are recorded and not emitted.
     */
    private suspend fun handleFailure(e: Exception, collector: FlowCollector<Any>) {
        when (e) {
            is UnknownHostException,
            is IOException -> {
                collector.emit(NetworkError(IOException(e.message)))
            }

            else -> {
                // The recorded throwable is the cause when one exists. Otherwise it is a new
                // Throwable built from the exception's text.
                CrashReporter.getInstance().recordException(e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE"))
            }
        }
    }
}
