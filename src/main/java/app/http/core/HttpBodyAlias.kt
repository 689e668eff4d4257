package app.http.core

/** OkHttp's response body. */
typealias HttpBody = okhttp3.ResponseBody
