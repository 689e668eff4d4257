package app.request

/** The number that names the request flow whose results a PageRequestTrigger hands on. */
typealias RequestKeys = Int
