package app.transport

/** OkHttp's response body. */
typealias HttpBody = okhttp3.ResponseBody
