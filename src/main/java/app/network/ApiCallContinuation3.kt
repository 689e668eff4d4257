/*
 * Fetches one page of a category listing through the API client and turns the outcome into a
 * single result object emitted to a flow collector. callPage makes the request, then branches on
 * the response: a successful body goes through decodeBody, and an error body goes through
 * parseError and is wrapped by status code. Exceptions thrown while decoding are mapped by
 * emitFailure, while request failures go to handleRequestFailure. A local emitting flag tells a
 * failure inside the collector apart from a failure in this code, so that the collector's own
 * error is never answered with a second emit.
 */
package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.util.CrashReporter
import app.util.StringFormatter
import com.g2.app.data.model.ErrorResp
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
import retrofit2.Response
import okhttp3.Headers
import app.network.ComicListResp as PagedResult
import retrofit2.HttpException

/**
 * Emits at most one result object per call for a successful request, or nothing when a non-IO
 * request failure is cancellation.
 */
suspend fun FlowCollector<Any>.callPage(
    gson: Gson,
    decryptor: AdCrypto,
    config: RemoteDataRepository,
    pageNumber: Int,
    limit: Int,
    query: String
) {
    val response = try {
        // A client whose target is not a ComicApi fails this cast, and the catch below handles it
        // like any other request failure.
        val endpoint = config.client.target as ComicApi
        val token = RemoteDataRepository.getSessionToken(config)
        val domain = RemoteDataRepository.getComicDomain(config)

        endpoint.fetchCategory(
            token,
            pageNumber,
            domain.tsUrl,
            domain.chain,
            query,
            limit,
            30
        )
    } catch (e: Exception) {
        // An IOException yields only the NetworkError emitted inside handleRequestFailure; any
        // other exception is reported there and then also emitted as UnknownError, unless it is a
        // CancellationException, which handleRequestFailure rethrows.
        handleRequestFailure(e)
        if (e !is IOException) emit(UnknownError(e))
        return
    }

    // Set just before each emit, so the catch below can tell that an exception came from the
    // collector and not from decoding.
    var emitting = false
    try {
        val rawResponse = response.response

        if (rawResponse.isSuccessful && response.body != null) {
            val bodyString = response.body as String
            val headers = rawResponse.headers
            // May throw JsonSyntaxException or GeneralSecurityException; the catch below maps
            // these to a ServerError through emitFailure.
            val decryptedJson = decodeBody(gson, decryptor, headers, bodyString)

            emitting = true
            emit(SuccessResult(decryptedJson))
        } else {
            val statusCode = rawResponse.code
            val errorBodyText = response.errorBody?.string()
            emitting = true

            // For example, 496 gives ParseErrorResult, 498 gives ServerErrorResult, and 404 gives
            // ServerError(404, parsed body); an empty error body leaves the parsed error null.
            when (statusCode) {
                496 -> emit(
                    ParseErrorResult(
                        parseError(
                            gson,
                            errorBodyText,
                            object : TypeToken<ErrorResp>() {}.type
                        )
                    )
                )

                in 497..499 -> emit(
                    ServerErrorResult(
                        parseError(
                            gson,
                            errorBodyText,
                            object : TypeToken<ErrorResp>() {}.type
                        )
                    )
                )

                else -> {
                    emit(
                        ServerError(
                            statusCode, parseError(
                                gson,
                                errorBodyText,
                                object : TypeToken<ErrorResp>() {}.type
                            )
                        )
                    )
                }
            }
        }

    } catch (e: Exception) {
        // A failure of the collector while a result is emitted is passed on without a second emit.
        if (e is CancellationException || emitting) throw e
        // The wrapping collector sets the flag before it forwards, so a failure thrown after
        // emitFailure has started emitting is rethrown, while one thrown earlier, such as one
        // raised while reading the error body, goes to handleRequestFailure.
        try {
            FlowCollector<Any> { emitting = true; emit(it) }.emitFailure(gson, response, e)
        } catch (failure: Exception) {
            if (emitting) throw failure
            handleRequestFailure(failure)
        }
    }
}

private suspend fun FlowCollector<Any>.emitFailure(
    gson: Gson,
    response: Response<String>,
    e: Exception
) {
    // The status code is taken from the raw response, so even a 200 whose body failed to decode is
    // reported with code 200.
    val code = response.response.code

    when (e) {
        is GeneralSecurityException, is JsonSyntaxException -> {
            val err = ErrorResp(
                ErrorResp.Error(
                    null,
                    "Json format error",
                    5
                )
            )
            emit(ServerError(code, err))
        }

        is UnknownHostException, is HttpException -> {
            // Re-reads the error body; on a successful response it is normally null, which makes
            // the parsed error null.
            val fallbackError = parseError(
                gson,
                response.errorBody?.string(),
                object : TypeToken<ErrorResp>() {}.type
            )
            emit(ServerError(code, fallbackError))
        }

        is SocketTimeoutException -> emit(TimeoutError(e))
        is IOException -> emit(NetworkError(e))
        else -> emit(UnknownError(e))
    }
}

private suspend fun FlowCollector<Any>.handleRequestFailure(
    e: Exception
) {
    // Only the message is carried into the new IOException; the original exception is not attached
    // as its cause.
    if (e is UnknownHostException || e is IOException) {
        emit(NetworkError(IOException(e.message)))
    } else {
        // Non-IO failures emit nothing here; they are only reported, using the exception's cause,
        // or a formatted Throwable when there is no cause.
        if (e is CancellationException) throw e
        val cause = e.cause
            ?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e))

        CrashReporter.instance.report(cause)
    }
}

/**
 * Decrypts the body when the response headers ask for it, then decodes it.
 */
private fun decodeBody(
    gson: Gson,
    decryptor: AdCrypto,
    headers: Headers,
    rawBody: String
): Any {
    val responseLength = headers["X-Response-Length"]
    val appName = headers["X-App-Name"]

    // Decryption happens only when X-App-Name equals "app" and X-Response-Length is present and
    // non-empty; if either check fails, the raw body is parsed as plain JSON.
    val shouldDecrypt = appName == "app" && !responseLength.isNullOrEmpty()

    return if (shouldDecrypt) {
        // The length header is non-null here because of the check above, and it is passed in as
        // the input for deriving the key.
        val decrypted = decryptor.decryptWithDerivedKey(rawBody, responseLength!!)
        gson.fromJson(decrypted, object : TypeToken<PagedResult>() {}.type)
    } else {
        gson.fromJson(rawBody, object : TypeToken<PagedResult>() {}.type)
    }
}

/**
 * Parses an error body; returns null when the body is empty.
 */
private fun parseError(gson: Gson, text: String?, type: Type): ErrorResp? {
    if (text.isNullOrEmpty()) return null

    return try {
        // A root that is valid JSON but not an object makes asJsonObject throw
        // IllegalStateException, which is caught below.
        val root = JsonParser.parseString(text).asJsonObject
        // When both fields exist, "error" wins.
        val errorField = root.get("error") ?: root.get("errors")

        // Only an object-valued field decodes the whole text into the requested type; a string
        // becomes the message, and an array or JSON null gets the fixed format message.
        when (errorField) {
            null ->
                ErrorResp(
                    ErrorResp.Error(
                        null,
                        "error json format error",
                        5
                    )
                )

            is JsonPrimitive ->
                ErrorResp(
                    ErrorResp.Error(
                        null,
                        errorField.asString,
                        5
                    )
                )

            is JsonObject ->
                gson.fromJson(text, type)

            else ->
                ErrorResp(
                    ErrorResp.Error(
                        null,
                        "error json format error",
                        5
                    )
                )
        }
    } catch (e: JsonSyntaxException) {
        ErrorResp(
            ErrorResp.Error(
                null,
                "error json format error",
                5
            )
        )
    } catch (e: IllegalStateException) {
        ErrorResp(
            ErrorResp.Error(
                null,
                "error json format error",
                5
            )
        )
    }
}
