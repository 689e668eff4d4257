package http

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit's builder as the app's DI graph fills it: the HTTP [client], the converter factories in
 * the order they are added, then [baseUrl] and [build] (Retrofit.Builder).
 */
class RetrofitBuilder {
    @JvmField var client: OkHttpClient? = null
    @JvmField val converterFactories: MutableList<Converter.Factory> = ArrayList()
    private var baseUrl: String? = null

    fun baseUrl(url: String): RetrofitBuilder {
        baseUrl = url
        return this
    }

    fun build(): Retrofit {
        val builder = Retrofit.Builder().baseUrl(requireNotNull(baseUrl) { "Base URL required." })
        client?.let { builder.client(it) }
        for (factory in converterFactories) builder.addConverterFactory(factory)
        return builder.build()
    }
}
