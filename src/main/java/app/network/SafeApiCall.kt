/*
 * Fetches one page of favorites through ComicApi and turns the outcome into a result object that
 * it emits to the given collector. A failed status or a missing body is mapped by status code to
 * an error result, with the error body parsed leniently into ErrorResp. A successful body is
 * decrypted when its headers flag it, then deserialized with Gson. Exceptions become timeout,
 * network, server or unknown results, and cancellation is rethrown. Other failures go to
 * CrashReporter without emitting anything.
 */
package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.crash.CrashReporter
import app.network.ComicListResp as ListDataResp
import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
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

object SafeApiCall
{
	suspend operator fun invoke(
		collector: FlowCollector<Any>,
		gson: Gson,
		decryptor: AdCrypto,
		repository: RemoteDataRepository,
		page: Int,
		pageSize: Int
	)
	{
		// Kept until the end so the success value is emitted outside both try blocks; it stays
		// null on every error path.
		var successResult: Any? = null
		try
		{
			val comicDomain = repository.comicDomain
			// A failed cast or a failure in the request itself skips the inner handler and lands
			// in the outer catch.
			val resp = (repository.apiClient.target as ComicApi)
				.fetchFavorites(repository.sessionToken, comicDomain.tsUrl, comicDomain.chain, page, pageSize, 30)
			try
			{
				// Covers non-2xx statuses and also 2xx responses whose body is null.
				if (!resp.raw().isSuccessful || resp.body() == null)
				{
					val errorBodyStream = resp.errorBody()
					// The status picks the result: 496 gives ParseErrorResult, 497 to 499 give
					// ServerErrorResult, and any other code gives ServerError with that code, e.g.
					// a 204 with no body gives ServerError(204, ...).
					collector.emit(when (resp.raw().code)
					{
						496 ->
						{
							val errorResp = try
							{
								// A missing or empty body gives a null errorResp. "error" is
								// checked before "errors". A string value becomes the message, so
								// {"error":"expired"} gives expired, and an object makes Gson read
								// the whole body as ErrorResp. A JSON null or an array gets the
								// generic message without "errors" being tried.
								errorBodyStream?.string()?.takeIf { it.isNotEmpty() }?.let { rawError ->
									val errorJson = JsonParser.parseString(rawError).asJsonObject
									val errorNode = errorJson.get("error") ?: errorJson.get("errors")
									when (errorNode)
									{
										null    -> ErrorResp(ErrorResp.Error(error = "error json format error"))
										is JsonPrimitive -> ErrorResp(ErrorResp.Error(error = errorNode.asString))
										is JsonObject -> gson.fromJson<ErrorResp>(rawError, object : TypeToken<ErrorResp>() {}.type)
										else    -> ErrorResp(ErrorResp.Error(error = "error json format error"))
									}
								}
							}
							catch (_: JsonParseException)
							{
								// Reached for malformed JSON, including Gson failing on an "error"
								// object; a top-level non-object such as [1] lands in the next
								// catch instead.
								ErrorResp(ErrorResp.Error(error = "error json format error"))
							}
							catch (_: IllegalStateException)
							{
								ErrorResp(ErrorResp.Error(error = "error json format error"))
							}
							ParseErrorResult(errorResp)
						}
						in 497..499 ->
						{
							val errorResp = try
							{
								errorBodyStream?.string()?.takeIf { it.isNotEmpty() }?.let { rawError ->
									val errorJson = JsonParser.parseString(rawError).asJsonObject
									val errorNode = errorJson.get("error") ?: errorJson.get("errors")
									when (errorNode)
									{
										null    -> ErrorResp(ErrorResp.Error(error = "error json format error"))
										is JsonPrimitive -> ErrorResp(ErrorResp.Error(error = errorNode.asString))
										is JsonObject -> gson.fromJson<ErrorResp>(rawError, object : TypeToken<ErrorResp>() {}.type)
										else    -> ErrorResp(ErrorResp.Error(error = "error json format error"))
									}
								}
							}
							catch (_: JsonParseException)
							{
								ErrorResp(ErrorResp.Error(error = "error json format error"))
							}
							catch (_: IllegalStateException)
							{
								ErrorResp(ErrorResp.Error(error = "error json format error"))
							}
							ServerErrorResult(errorResp)
						}
						// General error
						else ->
						{
							val errorResp = try
							{
								errorBodyStream?.string()?.takeIf { it.isNotEmpty() }?.let { rawError ->
									val errorJson = JsonParser.parseString(rawError).asJsonObject
									val errorNode = errorJson.get("error") ?: errorJson.get("errors")
									when (errorNode)
									{
										null    -> ErrorResp(ErrorResp.Error(error = "error json format error"))
										is JsonPrimitive -> ErrorResp(ErrorResp.Error(error = errorNode.asString))
										is JsonObject -> gson.fromJson<ErrorResp>(rawError, object : TypeToken<ErrorResp>() {}.type)
										else    -> ErrorResp(ErrorResp.Error(error = "error json format error"))
									}
								}
							}
							catch (_: JsonParseException)
							{
								ErrorResp(ErrorResp.Error(error = "error json format error"))
							}
							catch (_: IllegalStateException)
							{
								ErrorResp(ErrorResp.Error(error = "error json format error"))
							}
							ServerError(resp.raw().code, errorResp)
						}
					})
				}
				else
				{
					val headers = resp.raw().headers
					val rawBody = resp.body() as String
					val responseType = object : TypeToken<ListDataResp>() {}.type
					// Flagged responses carry an encrypted body that is decrypted with the X-Response-Length value
					val payload = if (headers["X-App-Name"] == "app" && !headers["X-Response-Length"].isNullOrEmpty())
					{
						// OkHttp header lookup ignores case, and the assertion holds because the
						// condition already rejected a null or empty value.
						val xResponseLength = headers["X-Response-Length"]!!
						val decrypted = decryptor.decryptWithDerivedKey(rawBody, xResponseLength)
						@Suppress("UNCHECKED_CAST")
						if (ListDataResp::class == String::class) {
							decrypted as ListDataResp  // Return decrypted body as String
						} else {
							gson.fromJson<ListDataResp>(decrypted, responseType)
						}
					}
					else
					{
						// Unflagged bodies are read as plain JSON; a malformed one throws
						// JsonParseException, which is handled below.
						gson.fromJson<ListDataResp>(rawBody, responseType)
					}
					successResult = SuccessResult(payload)
				}
			}
			catch (e: Exception) {
				// SocketTimeoutException and UnknownHostException are IOException subclasses, so
				// they must be matched before the IOException branch to keep their own result
				// types.
				when (e) {
					is GeneralSecurityException, is JsonParseException -> {
						// A decryption or parse failure keeps the real status, e.g. a 200 with
						// malformed JSON gives ServerError(200, Json format error).
						val decodeError = ErrorResp(error = ErrorResp.Error(error = "Json format error"))
						val parseErrorResult = ServerError(resp.raw().code, decodeError)
						collector.emit(parseErrorResult)
					}
					is UnknownHostException, is HttpException -> {
						val errorBodyStream = resp.errorBody()
						val errorResp = try {
							errorBodyStream?.string()?.takeIf { it.isNotEmpty() }?.let { rawError ->
								val errorJson = JsonParser.parseString(rawError).asJsonObject
								val errorNode = errorJson.get("error") ?: errorJson.get("errors")
								when (errorNode) {
									null    -> ErrorResp(ErrorResp.Error(error = "error json format error"))
									is JsonPrimitive -> ErrorResp(ErrorResp.Error(error = errorNode.asString))
									is JsonObject -> gson.fromJson<ErrorResp>(rawError, object : TypeToken<ErrorResp>() {}.type)
									else    -> ErrorResp(ErrorResp.Error(error = "error json format error"))
								}
							}
						}
						catch (_: JsonParseException) {
							ErrorResp(ErrorResp.Error(error = "error json format error"))
						}
						catch (_: IllegalStateException) {
							ErrorResp(ErrorResp.Error(error = "error json format error"))
						}
						val errorResult = ServerError(resp.raw().code, errorResp)
						collector.emit(errorResult)
					}
					is SocketTimeoutException -> {
						val timeoutError = TimeoutError(e)
						collector.emit(timeoutError)
					}
					is IOException -> {
						val networkError = NetworkError(e)
						collector.emit(networkError)
					}
					is CancellationException -> throw e
					else -> {
						val unknownError = UnknownError(e)
						collector.emit(unknownError)
					}
				}
			}
		}
		catch (e: Exception)
		{
			when
			{
				// Every IOException from the request, timeouts included, becomes NetworkError
				// wrapping a fresh IOException that keeps only the message.
				e is UnknownHostException || e is IOException ->
				{
					collector.emit(NetworkError(IOException(e.message)))
				}
				e is CancellationException -> throw e
				else ->
				{
					// Other failures are only reported, nothing is emitted
					val cost = if(e.cause != null) e.cause else Throwable("$e - API Exception CAN'T GET CAUSE")
					// Reports the cause if there is one, otherwise a new Throwable naming the
					// exception; a ClassCastException from the ComicApi cast ends here.
					CrashReporter.instance().report(cost!!)
				}
			}
		}
		// Because this runs outside both handlers, an exception the collector throws while taking
		// the success value reaches the caller unmapped.
		successResult?.let { collector.emit(it) }
	}
}
