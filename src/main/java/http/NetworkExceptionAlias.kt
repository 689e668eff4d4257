package http

/** Retrofit's exception for a non-2xx HTTP response. */
typealias NetworkException = retrofit2.HttpException
