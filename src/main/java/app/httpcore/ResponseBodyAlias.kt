package app.httpcore

/** OkHttp's response body. */
typealias ResponseBody = okhttp3.ResponseBody
