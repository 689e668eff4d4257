package network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Builds the client from [builder]: its read and connect timeouts (ms) and its interceptors, in order. */
fun HttpClient(builder: HttpClientBuilder): OkHttpClient {
    val okBuilder = OkHttpClient.Builder()
        .readTimeout(builder.readTimeout.toLong(), TimeUnit.MILLISECONDS)
        .connectTimeout(builder.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
    for (interceptor in builder.interceptors) okBuilder.addInterceptor(interceptor)
    stubOrigin()?.let { origin -> okBuilder.addInterceptor(RouteToOrigin(origin)) }
    return okBuilder.build()
}

/**
 * The setting that points the app at the API server stand-in on this machine: the system property
 * `g2.stub.origin` (for example http://127.0.0.1:18089), or the environment's G2_STUB_ORIGIN. Unset, the
 * client talks to the hosts the app names.
 */
private fun stubOrigin(): HttpUrl? =
    (System.getProperty("g2.stub.origin") ?: System.getenv("G2_STUB_ORIGIN"))?.toHttpUrlOrNull()

/** Sends every request to [origin]'s scheme, host and port, keeping its path, query and headers. */
private class RouteToOrigin(private val origin: HttpUrl) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().scheme(origin.scheme).host(origin.host).port(origin.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

/** The client settings the DI graph fills before building [HttpClient]: timeouts in milliseconds and interceptors. */
class HttpClientBuilder {
    @JvmField var readTimeout: Int = 10_000
    @JvmField var connectTimeout: Int = 10_000
    @JvmField val interceptors: MutableList<Interceptor> = ArrayList()
}
