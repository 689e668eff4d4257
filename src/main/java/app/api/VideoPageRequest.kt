package app.api

import app.network.ApiRepository
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult

/** The video list's page [page] as a flow body: the repository's page result. */
class VideoPageRequest(
    private val repository: ApiRepository,
    private val page: Int,
) : suspend (FlowCollector<NetworkResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetworkResult>) {
        repository.loadPage(page).collect { collector.emit(it as NetworkResult) }
    }
}
