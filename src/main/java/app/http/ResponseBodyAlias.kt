package app.http

/** OkHttp's response body. */
typealias ResponseBody = okhttp3.ResponseBody
