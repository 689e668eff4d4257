/*
 * Sends the install request through the user API and turns every outcome into a value emitted on
 * this flow collector. The call comes first; if it throws, the exception is sorted and the
 * function returns. A successful response with a body is parsed into a JsonObject, and it is
 * decrypted first when the app headers are present. A failed response has its error body mapped to
 * a result type chosen by status code. Errors raised while handling the response are sorted again.
 */
package app.network

import app.ads2.AdCrypto
import app.api.UserApi
import app.crash.CrashReporter
import app.util.StringFormatter
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.InstallBody
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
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

internal suspend fun FlowCollector<Any>.installRequest(gson: Gson, decryptResponse: AdCrypto, service: TokenRepository, body: InstallBody) {

	// Returns null for a null or empty body. When "error" is absent, "errors" is used. A string
	// field becomes an ErrorResp with that message and code 5. An object field deserializes the
	// whole body into the given type. Anything else, including malformed JSON, gives the fixed
	// format-error ErrorResp.
	val mapErrorBodyToErrorResp: (String?, Type) -> Any?  = { errorBodyStr, type ->
		val errorBodyStr = errorBodyStr ?: ""
		if (errorBodyStr.isNotEmpty()) {
			try {
				// asJsonObject throws IllegalStateException when the root is not an object, and
				// the second catch handles that.
				val jobj = JsonParser.parseString(errorBodyStr).asJsonObject
				val errorField = jobj.get("error") ?: jobj.get("errors")
				// the error is either a plain message or an object with the error details
				when (errorField) {
					null -> {
						ErrorResp(
							ErrorResp.Error(
								name = null,
								message = "error json format error",
								code = 5
							)
						)
					}
					is JsonPrimitive -> {
						ErrorResp(
							ErrorResp.Error(
								name = null,
								message = errorField.asString,
								code = 5
							)
						)
					}
					is JsonObject -> {
						gson.fromJson<Any?>(errorBodyStr, type)
					}
					else -> {
						ErrorResp(
							ErrorResp.Error(
								name = null,
								message = "error json format error",
								code = 5
							)
						)
					}
				}
			} catch (parseError: JsonParseException) {
				ErrorResp(
					ErrorResp.Error(
						name = null,
						message = "error json format error",
						code = 5
					)
				)
			} catch (parseError: IllegalStateException) {
				ErrorResp(
					ErrorResp.Error(
						name = null,
						message = "error json format error",
						code = 5
					)
				)
			}
		} else null
	}

	// network failures are emitted, anything else is reported as a crash
	suspend fun handleRequestException(e: Exception) {
		// UnknownHostException is an IOException, so both cases emit NetworkError. Other
		// exceptions are reported, not emitted, and cancellation is rethrown.
		when (e) {
			is UnknownHostException,
			is IOException -> {
				emit(
					 NetworkError(IOException(e.message)))
			}
			else -> {
				if (e is CancellationException) throw e
				// Wrapping e.cause in a Throwable and reading its cause yields e.cause again. When
				// e has no cause, a Throwable with a formatted message is reported instead.
				val exception = ((Throwable(e.cause)).let{cause->cause.cause})
						?: Throwable(StringFormatter.format(" - API Exception CAN'T GET CAUSE", e))
				CrashReporter.getInstance().report(exception)
			}
		}
	}

	val response = try {
		val resp = (service.cryptoHelper.target as UserApi).initUser(TokenRepository.getAccessToken(service), body)
		resp

	} catch (e: Exception) {
		handleRequestException(e)
		// IOExceptions were already emitted by the handler. Any other failure is both reported and
		// emitted as UnknownError.
		if (e !is IOException) emit(UnknownError(e))
		// Nothing after the call runs on failure.
		return
	}

	val rawResponse = response.response

	try {

		val originSuccess = rawResponse.isSuccessful
		val originBody = response.body
		// A 2xx response with a null body falls to the error branch. For example, a 204 with no
		// body is emitted as ServerError(204, ...).
		val resultSuccess = originSuccess && originBody != null
		if (resultSuccess) {
			val remoteResponse = originBody!!
			val responseHeaders = rawResponse.headers
			// the body is decrypted only when the response carries the app's headers

			val deserializeStruct = GsonErrorTypeTokenD4().type

			// Decryption needs both X-App-Name equal to "app" and a non-empty X-Response-Length.
			// Otherwise the raw body is parsed directly.
			val canDecrypt = (responseHeaders["X-App-Name"] == "app")
			val decryptFlow = (responseHeaders["X-Response-Length"] != null) && responseHeaders["X-Response-Length"]!!.isNotEmpty()

			val result = if (canDecrypt && decryptFlow) {
				val length = responseHeaders["X-Response-Length"]!!.toString()
				val decryptedBody = decryptResponse.decryptWithDerivedKey(remoteResponse, length)
				if (JsonObject::class == String::class) {
					decryptedBody as JsonObject
				} else
					gson.fromJson<JsonObject>(decryptedBody, deserializeStruct)
			} else
				gson.fromJson<JsonObject>(remoteResponse, deserializeStruct)
			emit(
				 SuccessResult(result))
		} else {
			val httpCode = rawResponse.code
			val errorBodyStr = response.errorBody?.string()
			// 496 gives ServerErrorResult and 497 to 499 give ParseErrorResult. Any other code,
			// such as 404, gives ServerError carrying that code and the mapped body.
			when (httpCode) {
				496 -> {
					val ytpe3 = GsonErrorTypeTokenE4().type
					val e3 = mapErrorBodyToErrorResp(errorBodyStr, ytpe3)
					emit(
						 ServerErrorResult(e3))
				}

				497, 498, 499 -> {
					val ytpe3 = GsonErrorTypeTokenF4().type
					val e3 = mapErrorBodyToErrorResp(errorBodyStr, ytpe3)
					emit(
						 ParseErrorResult(e3))
				}

				else -> {

					val ytpe3 = GsonErrorTypeTokenG4().type
					val e3 = mapErrorBodyToErrorResp(errorBodyStr, ytpe3)
					emit(
						 ServerError(
							httpCode,
							e3))
				}
			}
		}
	} catch (e: Exception) {
		// Cancellation is rethrown so the coroutine stops instead of the exception being emitted
		// as a result.
		if (e is CancellationException) throw e
		try {
			// Decryption and parse failures become ServerError with the response's HTTP code and a
			// fixed message.
			when (e) {
				is GeneralSecurityException,
				is JsonParseException -> {
					emit(
						 ServerError(
							rawResponse.code,
							ErrorResp(
								ErrorResp.Error(
									name = null,
									message = "Json format error",
									code = 5
								)
							)
						))
				}
				is UnknownHostException, is retrofit2.HttpException -> {
					val jsonerror = response.errorBody?.string()
					val ytpe3 = GsonErrorTypeTokenH4().type
					val e3 = mapErrorBodyToErrorResp(jsonerror, ytpe3)
					emit(
						 ServerError(
							rawResponse.code,
							e3
						))
				}
				is SocketTimeoutException -> {
					// This branch comes before the IOException branch because
					// SocketTimeoutException is a subclass of it. In the other order, timeouts
					// would be emitted as network errors.
					emit(
						 TimeoutError(e))
				}

				is IOException -> {
					emit(
						 NetworkError(e))
				}

				else -> {
					emit(
						 UnknownError(e))
				}
			}
		} catch (handlingError: Exception) {
			// If emitting fails here, that second exception goes to the request handler. The
			// handler then emits a NetworkError or reports a crash.
			handleRequestException(handlingError)
		}
	}
}
