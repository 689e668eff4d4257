package app.network

import retrofit2.Response

/** The comic list request (GET /v1/comic/list) bound to a repository's session token and comic domain. */
class ComicListService(private val repository: RemoteDataRepository) {
    /** One page ([pages]) of the comic list of [type] in [order], up to [end]; 30 items a page. */
    suspend fun fetchContent(type: Int, end: Int?, pages: Int, order: String): Response<String> {
        val domain = repository.comicDomain
        return repository.apiClient.comicApi.fetchComicList(
            repository.sessionToken, type, end, domain.tsUrl, domain.chain, order, pages, 30
        )
    }
}

/** The comic list request of this repository. */
val RemoteDataRepository.apiService: ComicListService get() = ComicListService(this)
