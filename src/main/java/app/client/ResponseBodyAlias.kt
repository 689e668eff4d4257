package app.client

/** OkHttp's response body. */
typealias ResponseBody = okhttp3.ResponseBody
