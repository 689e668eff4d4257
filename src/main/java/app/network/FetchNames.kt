package app.network

/*
 * Retrofit/OkHttp members under the shrunk names the code-request step (fetchAndParse) uses.
 */

/** The bearer token of the network repository's stored session. */
fun getAccessToken(service: ApiService): String = TokenRepository.getAccessToken(service)

/** Response.raw(): the HTTP response. */
val <T> retrofit2.Response<T>.a: okhttp3.Response get() = raw()

/** Response.body(). */
val <T> retrofit2.Response<T>.b: T? get() = body()

/** Response.errorBody(). */
val <T> retrofit2.Response<T>.c: okhttp3.ResponseBody? get() = errorBody()

/** Whether the status is 2xx. */
val okhttp3.Response.o: Boolean get() = isSuccessful

/** The response headers. */
val okhttp3.Response.f: okhttp3.Headers get() = headers

/** The HTTP status. */
val okhttp3.Response.d: Int get() = code

/** Headers.get(name). */
fun okhttp3.Headers.g(name: String): String? = get(name)

/** ResponseBody.string(). */
fun okhttp3.ResponseBody.d(): String = string()
