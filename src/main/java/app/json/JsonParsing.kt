package app.json

/** Gson's JsonParser under this package's name (see tls.JsonParser). */
typealias JsonParsing = tls.JsonParser
