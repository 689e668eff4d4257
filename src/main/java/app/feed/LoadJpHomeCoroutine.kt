package app.feed

import app.api.ComicApi
import app.data.model.JpHomeResp
import app.network.RemoteDataRepository
import app.network.handleApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.elrarix.SuccessResult

/**
 * Loads the Japanese comic home (GET /v2/comic/index, type 0) and hands it to the view model,
 * which assembles and posts the page (collected on the caller's dispatcher, the main thread, as
 * the page is set on its LiveData). A failed request posts nothing.
 */
class LoadJpHomeCoroutine(private val viewModel: ComicReaderViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.createStateHolder().get() as RemoteDataRepository
        val domain = RemoteDataRepository.getComicDomain(repository)
        flow<Any?> {
            handleApiResponse<JpHomeResp>(repository.gson, repository.cryptUtils) {
                (repository.apiClient.target as ComicApi).fetchIndex(
                    RemoteDataRepository.getSessionToken(repository), domain.tsUrl, domain.chain, 0,
                )
            }
        }.flowOn(Dispatchers.IO).collect { result ->
            if (result is SuccessResult<*>) viewModel.loadContent(result.data as JpHomeResp)
        }
    }
}
