package app.network

import app.feed.summaryFlow
import kotlinx.coroutines.flow.FlowCollector

/** Video [id]'s summary as a flow body: the summary request's result (GET /v1/animat/summary/{id}). */
class ChapterRequest(
    private val repository: ApiRepository,
    private val id: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        repository.summaryFlow(id).collect { collector.emit(it) }
    }
}
