package app.network

import retrofit2.Response

/** The raw OkHttp response of a Retrofit response (its status code and headers). */
val <T> Response<T>.httpResponse: okhttp3.Response get() = raw()
