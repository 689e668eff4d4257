package app.metrics

/** Takes the outcome of a network request: url, HTTP status, failure, body and response headers. */
interface ResultReceiver {
    fun onResult(url: String, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}
