/*
 * Runs a Retrofit call returning text and emits its outcome as a result object on the flow,
 * rethrowing cancellation. Successful bodies are decrypted when the app headers mark them, parsed
 * with Gson and emitted as SuccessResult. Other responses get a result picked by status code, with
 * parseErrorBody extracting the server message. Exceptions from the call itself reach the outer
 * catch, while those from reading, decrypting or parsing reach the inner one.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.g2.app.data.model.ErrorResp
import app.ads2.AdCrypto
import app.crash.CrashReporter
import net.elrarix.ServerError as ApiErrorResult
import net.elrarix.ServerErrorResult as ErrorResult
import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.ParseErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reified T lets the code build a TypeToken for generic targets and test for String at runtime.
 */
internal suspend inline fun <reified T> FlowCollector<Any?>.handleApiResponse(
  gson: Gson,
  decryptor: AdCrypto,
  crossinline request: suspend () -> Response<String>) {

  try {

      val response = request()

      try {
        val raw = response.raw()
        val body: String? = response.body()

        // A 2xx with a null body also takes the error branch; Retrofit has no error body for
        // successful responses, so a 200 without a body emits ApiErrorResult(200, null).
        if(raw.isSuccessful && body !== null){
          val headers: Headers = raw.headers
          val bodyStr: String = body

          val typeToken = object : TypeToken<T>() {}
          val type: Type = typeToken.type

          // Encrypted bodies are marked by these headers; the length header is the key material
          val headersCheck = (headers["X-App-Name"] == "app" &&
              headers["X-Response-Length"] !== null &&
              headers["X-Response-Length"]!!.isNotEmpty())

          val parsedObj = if(headersCheck) {
            val len: String = headers["X-Response-Length"]!!
            val decrypted = decryptor.decryptWithDerivedKey(bodyStr, len)

            // Only decrypted text is returned as is for String; unmarked bodies always go through
            // Gson.
            when(T::class){
              String::class -> decrypted as T
              else -> gson.fromJson<T>(decrypted, type)
            }
          } else{
            gson.fromJson<T>(bodyStr, type)
          }

          emit(SuccessResult(parsedObj))
        } else {
          val errBody = response.errorBody()

          val code = raw.code
          // Example: 496 emits ParseErrorResult, 498 emits ErrorResult, and 404 emits
          // ApiErrorResult(404, parsed body).
          when (code) {
            496 -> emit(ParseErrorResult(parseErrorBody(gson, errBody)))
            in 497..499 -> emit(
              ErrorResult(parseErrorBody(gson, errBody))
            )
            else -> emit(ApiErrorResult(code, parseErrorBody(gson, errBody)))
          }
        }
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        when(e){
          is GeneralSecurityException, is JsonParseException -> {
            val resp = ErrorResp(ErrorResp.Error(null, "Json format error", 5))
            emit(ApiErrorResult(response.raw().code, resp))
          }
          is UnknownHostException, is HttpException -> {
            val parsed = parseErrorBody(gson, response.errorBody())
            emit(ApiErrorResult(response.raw().code, parsed))
          }
          is SocketTimeoutException -> emit(TimeoutResult(e))
          is IOException -> emit(IoErrorResult(e))
          else -> emit(UnknownErrorResult(e))
        }
      }
  } catch (e: Exception) {
    // Timeouts and unknown hosts are IOException subclasses, so any of them thrown by the call
    // becomes IoErrorResult carrying just the message.
    when(e){
      is UnknownHostException, is IOException -> {
        emit(IoErrorResult(IOException(e.message)))
      }
      else -> {
        if (e is CancellationException) throw e
        // Reports the cause when present, otherwise a new Throwable naming the exception.
        e.cause?.run { CrashReporter.getInstance().report(this) }
          ?: CrashReporter.getInstance().report(Throwable("${e} - API Exception CAN'T GET CAUSE"))
        emit(UnknownErrorResult(e))
      }
    }
  }
}

/**
 * Reads the error body as text; an absent or empty body gives null, and an IOException while
 * reading is not caught here.
 */
internal fun parseErrorBody(gson: Gson, errBody: ResponseBody?): ErrorResp? {

  try {
    val body = errBody?.string()

    val jsonElement: JsonElement? = when {
      body.isNullOrEmpty() -> {
        return null
      }

      else -> {
        // A non-object top level makes asJsonObject throw IllegalStateException, which is caught
        // below; "error" wins over "errors" when both exist.
        JsonParser.parseString(body).asJsonObject.run {

          val errorK = this.get("error") !== null
          val errorsK = this.get("errors") !== null

          when {
            errorK -> this.get("error")
            errorsK -> this.get("errors")
            else -> null
          }
        }
      }
    }

    val type = TypeToken.get(ErrorResp::class.java).type
    // For {"error":"bad token"} the primitive branch gives message "bad token" and code 5; an
    // object under either key makes Gson map the whole body, and arrays or JSON null get the
    // generic message.
    return when (jsonElement) {

      null -> {
        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
      }

      is JsonPrimitive -> {
        ErrorResp(ErrorResp.Error(null, jsonElement.asString, 5))
      }

      is JsonObject -> {
        gson.fromJson(body, type)
      }

      else -> {
        ErrorResp(ErrorResp.Error(null, "error json format error", 5))
      }
    }
  } catch (e: JsonParseException) {
    return ErrorResp(ErrorResp.Error(null, "error json format error", 5))
  } catch (e: IllegalStateException) {
    return ErrorResp(ErrorResp.Error(null, "error json format error", 5))
  }
}
