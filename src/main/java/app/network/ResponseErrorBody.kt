package app.network

import okhttp3.ResponseBody
import retrofit2.Response

/** The response's error body, under the getter name its callers use. */
fun <T> Response<T>.getErrorBody(): ResponseBody? = errorBody()
