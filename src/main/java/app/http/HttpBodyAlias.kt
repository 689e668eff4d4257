package app.http

/** OkHttp's response body. */
typealias HttpBody = okhttp3.ResponseBody
