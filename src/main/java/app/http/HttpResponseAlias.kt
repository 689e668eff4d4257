package app.http

/** OkHttp's raw HTTP response. */
typealias HttpResponse = okhttp3.Response
