package app.network

import app.sync.DataType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Collects the data of [dataType] from [config] on the IO dispatcher
 * and forwards every item to the downstream collector.
 *
 * @param config Remote data repository
 * @param limit Limit passed to the repository
 * @param dataType Type of data stream to fetch
 */
internal class StreamCollector(
    private val config: RemoteDataRepository,
    private val limit: Int,
    private val dataType: DataType
) {

    /**
     * @param flowCollector Downstream collector for events
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Any>) {
        // Only items emitted inside this block reach flowCollector; catch swallows upstream
        // errors, so a failure ends the stream with no item.
        flow<Any> {
            emitAll(config.fetchData(limit, dataType))
        }.catch { }.flowOn(Dispatchers.IO).collect {
            // flowOn moves only the upstream to IO; this emit runs in the caller's context.
            flowCollector.emit(it)
        }
    }
}
