package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.data.model.AutoSearchResp
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * The comic request by [query] that RequestFlow runs as its flow body: the comic titles suggested
 * for the keywords (GET /v1/search/comic/autocomplete, all comic types), decoded and emitted as
 * one result by [handleApiResponse]. [completion] is the unused continuation slot of the block.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun RootApiCall(
    gson: Gson,
    cryptUtils: AdCrypto,
    completion: Any?,
    repository: RemoteDataRepository,
    query: String
): suspend FlowCollector<Any>.() -> Unit = {
    (this as FlowCollector<Any?>).handleApiResponse<AutoSearchResp>(gson, cryptUtils) {
        (repository.apiClient.target as ComicApi).fetchAutocomplete(repository.getSessionToken(), query, 0) as Response<String>
    }
}
