/*
 * Runs one comic search request inside a flow builder and turns every outcome into exactly one
 * emitted result object. The body is decrypted when the response headers mark it, then parsed with
 * Gson into the reified type. Error statuses and exceptions are mapped to ParseErrorResult,
 * ServerErrorResult, ServerError, TimeoutError, NetworkError or UnknownError. A shared emitting
 * flag separates failures raised by the collector during emit from failures of the request itself,
 * so the first kind is rethrown and never produces a second emission.
 */
package app.network

import com.g2.app.data.model.ErrorResp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import crash.CrashReporter
import app.ads2.AdCrypto as CryptoInteractor
import retrofit2.HttpException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkError
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError
import com.google.gson.JsonParser
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException

// Calls the comic search endpoint and emits the parsed body or an error result.
internal suspend inline fun <reified T> FlowCollector<Any>.apiCallCoroutine4(
    gson: Gson,
    cryptUtils: CryptoInteractor,
    apiRepository: RemoteDataRepository,
    pageUrl: String?,
    order: Int,
    search: String,
    sidInfo: Int,
) {


  // Shared by both catch blocks. Once it is true, any exception is rethrown instead of being
  // converted into a result.
  var emitting = false
  try {
    // The session token and domain are fetched before the request. Failures here, or in
    // searchComics, reach only the outer catch, because no response exists yet.
    val sessionHash = apiRepository.getSessionToken()
    val domain = apiRepository.getComicDomain()
    val response =
        apiRepository.apiClient.comicApi.searchComics(
            sessionHash,
            pageUrl,
            domain.tsUrl,
            domain.chain,
            order,
            search,
            sidInfo,
            30)

    try {
      val body = response.data
      if (response.raw.isSuccessful && body != null) {
        // A body that is not a String throws ClassCastException here. The inner catch turns it
        // into UnknownError.
        val data = body as String
        // The anonymous TypeToken subclass captures the reified T, so generic arguments such as
        // List<Item> survive for Gson.
        val t = object : com.google.gson.reflect.TypeToken<T>() {}.type
        val headers = response.raw.headers
        // Bodies flagged by these headers are encrypted and decrypted before parsing
        val l: T = when (headers["X-App-Name"] == "app" &&
                      headers["X-Response-Length"].isNullOrEmpty().not()) {
          true -> {
            // The header value feeds the key derivation. The !! cannot throw, because the
            // condition above already required the header to be non-empty.
            val decrypted = cryptUtils.decryptWithDerivedKey(data,
                headers["X-Response-Length"]!!)
            // When T is String, the decrypted text is returned as is, without JSON parsing.
            if (T::class == String::class) decrypted as T else gson.fromJson<T>(decrypted, t)
          }

          false -> {
            gson.fromJson<T>(data, t)
          }
        }
        // The flag is set before emit, so an exception thrown by the collector is rethrown by both
        // catches rather than reported as a request error.
        emitting = true
        emit(SuccessResult(l))
      } else {
        val errorBody = response.errorBody
        // The status code chooses the result: 496 gives ParseErrorResult, 497 to 499 give
        // ServerErrorResult, and any other failing code gives ServerError with that code.
        when (response.raw.code) {
          496 -> {
            val errorResp = try {
              // A missing error body makes errorJson null, so errorResp ends up null and is still
              // emitted.
              val errorJson = errorBody?.string()
              if (!errorJson.isNullOrEmpty()) {
                val jsError = JsonParser.parseString(errorJson).asJsonObject

                // "error" is preferred, with "errors" as the fallback. For example, {"error":"bad
                // token"} yields message "bad token", and an object value makes Gson parse the
                // whole body as ErrorResp. An array or JSON null falls to the fixed message.
                when (val error = jsError.get("error") ?: jsError.get("errors")) {
                  null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                  is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = error.asString))
                  is JsonObject -> gson.fromJson<ErrorResp>(errorJson,
                      object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type)
                  else -> ErrorResp(ErrorResp.Error(message = "error json format error"))

                }
              } else {
                null
              }
            } catch (e: JsonSyntaxException) {
              // A malformed body, or a non-object root that makes asJsonObject throw, gets the
              // fixed message.
              ErrorResp(ErrorResp.Error(message = "error json format error"))
            } catch (e: IllegalStateException) {
              ErrorResp(ErrorResp.Error(message = "error json format error"))
            }

            emitting = true
            emit(ParseErrorResult(errorResp))
          }

          in 497..499 -> {
            // This branch parses the error body the same way as the 496 branch but wraps the
            // result in ServerErrorResult.
            val errorResp = try {
              val errorJson = errorBody?.string()
              if (!errorJson.isNullOrEmpty()) {
                val jsError = JsonParser.parseString(errorJson).asJsonObject

                when (val error = jsError.get("error") ?: jsError.get("errors")) {
                  null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                  is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = error.asString))
                  is JsonObject -> gson.fromJson<ErrorResp>(errorJson,
                      object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type)
                  else -> ErrorResp(ErrorResp.Error(message = "error json format error"))

                }
              } else {
                null
              }
            } catch (e: JsonSyntaxException) {
              ErrorResp(ErrorResp.Error(message = "error json format error"))
            } catch (e: IllegalStateException) {
              ErrorResp(ErrorResp.Error(message = "error json format error"))
            }

            emitting = true
            emit(ServerErrorResult(errorResp))
          }

          else -> {
            val errorResp = try {
              val errorJson = errorBody?.string()
              if (!errorJson.isNullOrEmpty()) {
                val jsError = JsonParser.parseString(errorJson).asJsonObject

                when (val error = jsError.get("error") ?: jsError.get("errors")) {
                  null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                  is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = error.asString))
                  is JsonObject -> {
                    gson.fromJson<ErrorResp>(errorJson,
                        object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type)
                  }
                  else -> ErrorResp(ErrorResp.Error(message = "error json format error"))

                }
              } else {
                null
              }
            } catch (e: JsonSyntaxException) {
              ErrorResp(ErrorResp.Error(message = "error json format error"))
            } catch (e: IllegalStateException) {
              ErrorResp(ErrorResp.Error(message = "error json format error"))
            }

            emitting = true
            // The raw status code is kept, so a 500 response emits ServerError(500, errorResp).
            emit(ServerError(
                response.raw.code,
                errorResp)
            )
          }
        }
      }
    } catch (e: Exception) {
      // A failure of the collector while a result is emitted is passed on without a second emit.
      if (e is CancellationException || emitting) throw e
      // Wrapping emit this way marks emitting before each emission, so a collector failure raised
      // inside this handler reaches the outer catch and is rethrown there.
      val out = FlowCollector<Any> { emitting = true; emit(it) }
      // Branch order matters. UnknownHostException and SocketTimeoutException are both IOException
      // subclasses, so they must be matched before the general IOException branch.
      when (e) {
        is GeneralSecurityException,
        is JsonSyntaxException
          -> {
          // These exceptions come from decryption or Gson parsing of a successful response. They
          // are reported with the response code and a fixed message.
          out.emit(
              ServerError(
                  response.raw.code,
                  ErrorResp(
                      ErrorResp.Error(
                          message = "Json format error")))
          )
        }
        is UnknownHostException,
        is HttpException,
          -> {
          // The error body is parsed as in the status branches. A null body again gives a null
          // errorResp.
          val errorBody = response.errorBody
          val errorResp = try {
            val errorJson = errorBody?.string()
            if (!errorJson.isNullOrEmpty()) {
              val jsError = JsonParser.parseString(errorJson).asJsonObject

              when (val error = jsError.get("error") ?: jsError.get("errors")) {
                null -> ErrorResp(ErrorResp.Error(message = "error json format error"))
                is JsonPrimitive -> ErrorResp(ErrorResp.Error(message = error.asString))
                is JsonObject -> gson.fromJson<ErrorResp>(errorJson,
                    object : com.google.gson.reflect.TypeToken<ErrorResp>() {}.type)
                else -> ErrorResp(ErrorResp.Error(message = "error json format error"))

              }
            } else {
              null
            }
          } catch (e: JsonSyntaxException) {
            ErrorResp(ErrorResp.Error(message = "error json format error"))
          } catch (e: IllegalStateException) {
            ErrorResp(ErrorResp.Error(message = "error json format error"))
          }

          out.emit(ServerError(
              response.raw.code,
              errorResp)
          )
        }
        is SocketTimeoutException -> {
          out.emit(
              TimeoutError(e)
          )
        }

        is IOException -> {
          out.emit(
              NetworkError(e)
          )
        }

        else -> {
          // Any other exception, such as the ClassCastException from the body cast, becomes
          // UnknownError.
          out.emit(
              UnknownError(e)
          )
        }
      }
    }
  } catch (e: Exception) {
    // An exception raised while a result was being emitted propagates to the caller unchanged.
    if (emitting) throw e
    when (e) {
      is UnknownHostException,
      is IOException,
        -> {
        // Only the message survives, because a new IOException replaces the original exception.
        // The UnknownHostException case is already covered by IOException.
        emit(
            NetworkError(IOException(e.message))
        )
      }
      else -> {
        // CancellationException is not an IOException, so it arrives here. It is rethrown so the
        // coroutine cancels with no result and no crash report.
        if (e is CancellationException) throw e
        // A placeholder Throwable is used when there is no cause, so the reporter always gets
        // something. An UnknownError result is then emitted.
        val cause = e.cause ?: Throwable("$e - API Exception CAN'T GET CAUSE")
        // The cause is recorded before the result is emitted, so the report is filed even if
        // emitting then fails.
        CrashReporter.getInstance().recordException(cause)
        emit(UnknownError(e))
      }
    }
  }
}
