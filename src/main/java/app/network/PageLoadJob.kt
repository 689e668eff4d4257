package app.network

import kotlinx.coroutines.flow.FlowCollector

/** The body of [ApiRepository.loadPage]: loads page [page] through [loadPage] into the collector. */
class PageLoadJob(private val repository: ApiRepository, private val page: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.loadPage(repository, page)
    }
}
