package app.model

/** The parsed body of an API response: the model that the request's TypeToken names. */
typealias BaseRes = Any
