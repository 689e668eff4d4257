package app.network

import okhttp3.ResponseBody
import retrofit2.Response

// Property-style access to a Retrofit response, as this package's callers read it.

/** The raw OkHttp response (status, headers). */
val <T> Response<T>.raw: okhttp3.Response get() = raw()

/** Same as [raw]. */
val <T> Response<T>.response: okhttp3.Response get() = raw()

/** The deserialized body of a successful response, or null. */
val <T> Response<T>.body: T? get() = body()

/** The body of an unsuccessful response, or null. */
val <T> Response<T>.errorBody: ResponseBody? get() = errorBody()

/** Same as [raw] (Retrofit's own field of that name is private). */
val <T> Response<T>.rawResponse: okhttp3.Response get() = raw()
