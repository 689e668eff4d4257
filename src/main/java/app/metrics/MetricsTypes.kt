package app.metrics

/** The measurement service that owns the log channels. */
typealias EventHost = measurement.MeasurementService

/** One log level of the measurement service. */
typealias LogChannel = measurement.LogChannel

/** A component of the measurement service: owner is the service it belongs to. */
class Wrapper2(@JvmField val owner: Any)

/** Receives the outcome of a network request: url, HTTP status, failure, body and response headers. */
interface NetworkResultCallback {
    fun logBytes(url: String, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}
