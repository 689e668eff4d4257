package com.g2.app.data.remote

/** The HTTP status of a server error. */
val NetworkResponse.ServerError<*, *>.code: Int get() = (this as net.elrarix.ServerError).code

/** The parsed error body of a server error, or null. */
val NetworkResponse.ServerError<*, *>.body: Any? get() = (this as net.elrarix.ServerError).body

/** The parsed error body of a server error, typed as the request's error body, or null. */
@Suppress("UNCHECKED_CAST")
val <E> NetworkResponse.ServerError<*, E>.errorBody: E? get() = body as E?
