package json

/** Gson's JsonParser under this package's name (see tls.JsonParser). */
typealias JsonSupport = tls.JsonParser
