package app.network

import app.sync.DataType
import kotlinx.coroutines.flow.Flow

/**
 * The repository request StreamCollector runs: the directory request of [apiCallFlow] for [limit]
 * and [dataType] (VIP sent as 1, any other type as 0), as a flow of results.
 */
@Suppress("UNCHECKED_CAST")
internal fun RemoteDataRepository.fetchData(limit: Int, dataType: DataType): Flow<Any> =
    apiCallFlow(cryptUtils, gson, this, limit, dataType) as Flow<Any>
