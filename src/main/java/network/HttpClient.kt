package network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The app's HTTP client: OkHttp's. */
typealias HttpClient = OkHttpClient

/** Builds the client from [builder]: its read and connect timeouts (ms) and its interceptors, in order. */
fun HttpClient(builder: HttpClientBuilder): OkHttpClient {
    val okBuilder = OkHttpClient.Builder()
        .readTimeout(builder.readTimeout.toLong(), TimeUnit.MILLISECONDS)
        .connectTimeout(builder.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
    for (interceptor in builder.interceptors) okBuilder.addInterceptor(interceptor)
    return okBuilder.build()
}

/** The client settings the DI graph fills before building [HttpClient]: timeouts in milliseconds and interceptors. */
class HttpClientBuilder {
    @JvmField var readTimeout: Int = 10_000
    @JvmField var connectTimeout: Int = 10_000
    @JvmField val interceptors: MutableList<Interceptor> = ArrayList()
}
