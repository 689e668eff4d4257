/*
 * Calls the autocomplete endpoint with the client's token and turns the outcome into one
 * NetworkResult emitted from a cold flow, so each collection repeats the call. Successful bodies
 * are decoded into AutoSearchResp, with decryption first when the response headers mark the
 * payload. Non-success codes are split into 496, 497–499 and all others, and each carries an error
 * model from parseErrorBody. Exceptions raised while handling the response are mapped by type in
 * the inner catch. Failures of the token lookup or of the call itself reach the outer catch.
 */
package app.network

import app.ads2.AdCrypto
import app.api.AnimatApi
import app.data.model.AutoSearchResp
import app.utils.CrashReporter
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.elrarix.NetworkResult
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

class ActionSender(
    private val gson: Gson,
    private val cryptoUtils: AdCrypto,
    private val apiClient: ApiClient,
    private val apiPath: String
) {
    /**
     * Runs the request and maps the response (or failure) to a [NetworkResult].
     */
    fun process(): Flow<NetworkResult> {
        return flow {
            try {
                // The token lookup and the request sit outside the inner try, so their exceptions
                // skip the per-type mapping and go to the outer catch.
                val token = apiClient.getToken()
                val response = (apiClient.serviceHolder.target as AnimatApi).fetchAutocomplete(token, apiPath)
                try {
                    val httpResponse = response.raw()

                    // A successful status with a null body does not return here and falls through
                    // to the error mapping below. For example, a 204 becomes ServerError(204,
                    // null) because Retrofit provides no error body on success.
                    if (httpResponse.isSuccessful) {
                        val rawBody = response.body()
                        if (rawBody != null) {
                            val headers = httpResponse.headers
                            val responseType = object : TypeToken<AutoSearchResp>() {}.type
                            // Encrypted payloads are flagged by these headers; the length header is the key input
                            val decodedModel: Any? = if (headers.get("X-App-Name") == "app" && !headers.get("X-Response-Length").isNullOrEmpty()) {
                                val decrypted = cryptoUtils.decryptWithDerivedKey(rawBody, headers.get("X-Response-Length")!!)
                                if (AutoSearchResp::class == String::class) {
                                    decrypted as AutoSearchResp
                                } else {
                                    gson.fromJson<AutoSearchResp>(decrypted, responseType)
                                }
                            } else {
                                // Bodies missing either header, or with an empty length header,
                                // are parsed without decryption.
                                gson.fromJson<AutoSearchResp>(rawBody, responseType)
                            }
                            emit(NetworkResult.Success(decodedModel))
                            // Returning ends the flow after a single Success and skips the error
                            // mapping.
                            return@flow
                        }
                    }

                    val errorBody = response.errorBody()
                    val code = httpResponse.code
                    when {
                        // For example, 496 yields Status496Error, 498 yields Status497To499Error
                        // and 500 yields ServerError(500, model), and each reads the error body
                        // through parseErrorBody.
                        code == 496 -> emit(NetworkResult.Status496Error(
                            parseErrorBody(errorBody, object : TypeToken<ErrorResp>() {}.type)
                        ))

                        code in 497..499 -> emit(NetworkResult.Status497To499Error(
                            parseErrorBody(errorBody, object : TypeToken<ErrorResp>() {}.type)
                        ))

                        else -> {
                            val errorModel = parseErrorBody(errorBody, object : TypeToken<ErrorResp>() {}.type)
                            emit(NetworkResult.ServerError(response.raw().code, errorModel))
                        }
                    }
                } catch (t: Exception) {
                    // Cancellation is rethrown before mapping, so a cancelled coroutine is not
                    // turned into an error result.
                    if (t is CancellationException) throw t
                    when (t) {
                        is GeneralSecurityException,
                        is JsonParseException -> {
                            // Decryption or parsing failures keep the HTTP code but replace the
                            // model. For example, a 200 whose body is not valid JSON emits
                            // ServerError(200, "Json format error").
                            val errorResp = ErrorResp(ErrorResp.Error(message = "Json format error"))
                            emit(NetworkResult.ServerError(response.raw().code, errorResp))
                        }

                        is UnknownHostException,
                        is HttpException -> {
                            val errorModel = parseErrorBody(response.errorBody(), object : TypeToken<ErrorResp>() {}.type)
                            emit(NetworkResult.ServerError(response.raw().code, errorModel))
                        }

                        is SocketTimeoutException -> emit(NetworkResult.TimeoutError(t))

                        is IOException -> emit(NetworkResult.NetworkFailure(t))

                        else -> emit(NetworkResult.UnknownError(t))
                    }
                }
            } catch (e: Exception) {
                // Only the message is kept. Any other exception is recorded and emitted as
                // UnknownError.
                if (e is UnknownHostException || e is IOException) {
                    // UnknownHostException is itself an IOException, and the cancellation check
                    // can come after this branch because CancellationException is not one.
                    emit(NetworkResult.NetworkFailure(IOException(e.message)))
                } else {
                    if (e is CancellationException) throw e
                    // When there is no cause, a synthetic Throwable naming the exception is
                    // recorded, so the reporter always receives a value.
                    val cause = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
                    CrashReporter.getInstance().recordException(cause)
                    emit(NetworkResult.UnknownError(e))
                }
            }
        }
    }

    /**
     * Reads the "error" (or "errors") member of an error body; malformed JSON yields a generic [ErrorResp].
     */
    private fun parseErrorBody(errorBody: ResponseBody?, type: Type): Any? {
        return try {
            // Calling string() reads the body stream, so the body is consumed here.
            val text = errorBody?.string()
            if (text != null && text.isNotEmpty()) {
                // Non-object JSON such as an array becomes an empty object, which leads to the
                // generic message below.
                val json = JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
                // When both members are present, "error" is used.
                val error = if (json.get("error") != null) {
                    json.get("error")
                } else if (json.get("errors") != null) {
                    json.get("errors")
                } else {
                    null
                }
                // For example, {"error":"Bad token"} gives the message "Bad token",
                // {"error":{...}} parses the whole text into the given type, and an array under
                // "errors" falls through to the generic message.
                when (error) {
                    null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                    is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = error.asString))
                    is JsonObject -> gson.fromJson<Any?>(text, type)
                    else -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                }
            } else {
                // A missing or empty body yields a null model.
                null
            }
        } catch (e: JsonParseException) {
            // Reached when JsonParser or Gson rejects the text.
            ErrorResp(ErrorResp.Error(message = "error json format error"))
        }
    }
}
