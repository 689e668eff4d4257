package app.network

import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import net.elrarix.NetworkError
import net.elrarix.SuccessResult
import net.elrarix.UnknownError
import java.io.IOException

/*
 * The steps RequestLauncher chains around ApiResponseMapper.
 */

/** [upstream] with its failures handed to [handler], which may emit in place of the failed flow. */
internal class ErrorHandlingFlow(
    private val upstream: Flow<Any?>,
    private val handler: suspend (FlowCollector<Any?>, Throwable) -> Unit
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.catch { error -> handler(this, error) }.collect(collector)
    }
}

/** The request's failures that reached no result: an I/O failure as NetworkError, any other as UnknownError. */
internal class ResponseErrorHandler : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        if (error is IOException) collector.emit(NetworkError(error)) else collector.emit(UnknownError(error))
    }
}

/** A failure while mapping the results: the generic data error of [emitDataError] in its place. */
internal class DataErrorEmitter : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emitDataError(error)
    }
}

/**
 * [upstream]'s results, a successful body (the JSON text the path returned) parsed with the
 * dependencies' Gson; failures pass unchanged. Malformed JSON fails the flow (see [DataErrorEmitter]).
 */
internal class ResultMappingFlow(
    private val upstream: Flow<Any?>,
    private val dependencies: NetworkDependencies
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.map { value ->
            val data = (value as? SuccessResult<*>)?.data
            if (data is String) SuccessResult(dependencies.gson.fromJson(data, JsonElement::class.java)) else value
        }.collect(collector)
    }
}
