package app.network

import app.api.NewsApi
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** The news/app-info API service the dependencies hold. */
val NetworkDependencies.apiService: NewsApi get() = tokenHolder.newsApi

/**
 * Turns a failure of the upstream request into its result value: an IOException becomes
 * NetworkError, anything else UnknownError. [owner] holds the request's dependencies.
 */
@Suppress("UNUSED_PARAMETER")
fun Flow<Any?>.mapOnError(owner: NetworkDependencies): Flow<Any?> = catch { error ->
    emit(if (error is IOException) net.elrarix.NetworkError(error) else net.elrarix.UnknownError(error))
}
