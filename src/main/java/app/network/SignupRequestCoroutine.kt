/*
 * Sends the signup body to the user API with the current access token and converts the outcome
 * into one emitted result object. A successful response is parsed as SuccessResp, after decryption
 * when its headers mark it. An error status has its body decoded by the local errorPayload helper.
 * Exceptions thrown while reading the response become security, timeout, network or unknown
 * results, and the outer handler decides between emitting a NetworkError and recording the
 * failure.
 */
package app.network

import app.ads2.AdCrypto
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SignupBody
import com.g2.app.data.model.SuccessResp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.ParseErrorResult as CertificateRequiredError
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

// Calls the signup endpoint and emits one result for the response, or for the failure.
// Failures of the call itself that are not I/O errors are only reported, not emitted.
suspend fun FlowCollector<Any?>.signupRequestCoroutine(
    gson: Gson,
    cryptUtils: AdCrypto,
    tokenRepo: TokenRepository,
    body: SignupBody,
) {
    // Decodes an error body into the given type. A body without a usable "error"/"errors"
    // node, or one that can't be parsed, becomes a generic ErrorResp; an empty body gives null.
    fun errorPayload(errorBody: ResponseBody?, type: Type): Any? {
        // string() reads the whole body in one pass, and a missing body returns null before any
        // parsing.
        val raw = errorBody?.string() ?: return null
        if (raw.isEmpty()) return null
        return try {
            // asJsonObject throws IllegalStateException when the top level is not an object, such
            // as an array, and the catch below turns that into the generic ErrorResp.
            val json = JsonParser.parseString(raw).asJsonObject
            // When both keys are present, "error" is used and "errors" is ignored.
            val node: JsonElement? = json["error"] ?: json["errors"]
            when {
                node == null -> ErrorResp(error = ErrorResp.Error(message = "error json format error"))
                node is JsonPrimitive -> ErrorResp(error = ErrorResp.Error(message = node.asString))
                // Only an object node reaches gson, which then parses the whole raw body into the
                // requested type, not just the node.
                node is JsonObject -> gson.fromJson(raw, type)
                else -> ErrorResp(error = ErrorResp.Error(message = "error json format error"))
            }
        } catch (e: JsonParseException) {
            ErrorResp(error = ErrorResp.Error(message = "error json format error"))
        } catch (e: IllegalStateException) {
            ErrorResp(error = ErrorResp.Error(message = "error json format error"))
        }
    }

    val result = try {
        // A failure while getting the token skips the inner handler and goes straight to the outer
        // catch.
        val token = tokenRepo.getAccessToken()
        // If target is not a UserApi, the cast throws and the outer catch records the failure
        // without emitting.
        val response = (tokenRepo.cryptoHelper.target as app.api.UserApi).bindMail(token, body)

        try {
            val raw = response.raw()
                when {
                    // A successful status with a null body does not match here and falls through
                    // to the status-code branches.
                    raw.isSuccessful && response.body() != null -> {
                        val responseBody = response.body()!!
                        val size = raw.headers["X-App-Name"]
                        val sizeHeader = raw.headers["X-Response-Length"]
                        val type = object : TypeToken<SuccessResp>() {}.type
                        // Bodies marked by the app header are encrypted with the length header as key input.
                        val payload = if (size == "app" && !sizeHeader.isNullOrEmpty()) {
                            // A decryption failure throws GeneralSecurityException, which the
                            // inner catch maps to a ServerError with a "Json format error"
                            // message.
                            val plain = cryptUtils.decryptWithDerivedKey(responseBody, sizeHeader)
                            if (SuccessResp::class == String::class) {
                                plain as SuccessResp
                            } else {
                                gson.fromJson<Any>(plain, type)
                            }
                        } else {
                            gson.fromJson<Any>(responseBody, type)
                        }
                        SuccessResult(payload)
                    }

                    // Status 496 becomes the result imported under the alias
                    // CertificateRequiredError.
                    raw.code == 496 -> {
                        val errResp = errorPayload(response.errorBody(), object : TypeToken<ErrorResp>() {}.type)
                        CertificateRequiredError(errResp)
                    }

                    // Statuses 497, 498 and 499 give a ServerErrorResult without the code. Any
                    // other status, for example 404 or 500, keeps its code in a ServerError.
                    raw.code in 497..499 -> {
                        val errResp = errorPayload(response.errorBody(), object : TypeToken<ErrorResp>() {}.type)
                        ServerErrorResult(errResp)
                    }

                    else -> {
                        val errResp = errorPayload(response.errorBody(), object : TypeToken<ErrorResp>() {}.type)
                        ServerError(raw.code, errResp)
                    }
                }
        } catch (e: Exception) {
                when {
                    e is GeneralSecurityException || e is JsonParseException -> {
                        ServerError(
                            response.raw().code,
                            ErrorResp(error = ErrorResp.Error(message = "Json format error")),
                        )
                    }

                    // These cases decode the error body again and pair it with the response's
                    // status code.
                    e is UnknownHostException || e is HttpException -> {
                        val errResp = errorPayload(response.errorBody(), object : TypeToken<ErrorResp>() {}.type)
                        ServerError(response.raw().code, errResp)
                    }

                    e is SocketTimeoutException -> {
                        TimeoutError(e)
                    }

                    e is IOException -> {
                        NetworkError(e)
                    }

                    else -> {
                        UnknownError(e)
                    }
                }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of turning cancellation into a
        // result.
        if (e is kotlinx.coroutines.CancellationException) throw e
        if (e !is UnknownHostException && e !is IOException) {
            // When the exception has no cause, a new Throwable whose message includes the
            // exception's text is recorded instead.
            val cause = e.cause ?: Throwable(" - API Exception CAN'T GET CAUSE$e")
            FirebaseCrashlytics.getInstance().recordException(cause)
            return
        } else {
            // Only the message of the original exception is kept in the new IOException.
            NetworkError(IOException(e.message))
        }
    }
    // Reached on every path except the recorded-and-returned one, so at most one result is emitted
    // per call.
    emit(result)
}
