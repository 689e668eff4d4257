package la

/** OkHttp's ResponseBody (shrunk name). */
typealias F_2 = okhttp3.ResponseBody
