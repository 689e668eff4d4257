package app.feed

import app.api.ComicApi
import app.common.Event
import app.data.model.HomeResp
import app.network.RemoteDataRepository
import app.network.handleApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import net.elrarix.SuccessResult

/** The Korean home's load as a coroutine block: [loadHomeCache] (the cached page, else the network). */
class LoadHomeCacheCoroutine(private val viewModel: ComicReaderViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadHomeCache()
}

/**
 * Loads the Korean comic home from the network (GET /v2/comic/index, type 1) and posts its page
 * list like the cached load does: the new and finished cards and the rankings, each followed by an
 * ad slot, then the categories with ads between them. The page's image ad ("進版") is loaded
 * afterwards. A failed request posts nothing, so the page keeps what it showed.
 */
suspend fun ComicReaderViewModel2.loadHome() {
    val repository = comicRepo.get()
    val domain = RemoteDataRepository.getComicDomain(repository)
    flow<Any?> {
        handleApiResponse<HomeResp>(repository.gson, repository.cryptUtils) {
            (repository.apiClient.target as ComicApi).fetchIndex(
                RemoteDataRepository.getSessionToken(repository), domain.tsUrl, domain.chain, 1,
            )
        }
    }.collect { result ->
        if (result is SuccessResult<*>) {
            val home = (result.data as HomeResp).data
            val adConfig = loadAdConfig()
            val items = ArrayList<Any>()
            addNewCard(home.new, items)
            addMetaUrl(items, adConfig)
            addEndCard(home.end, items)
            addMetaUrl(items, adConfig)
            buildCombinedSection(home.ranking, items)
            addMetaUrl(items, adConfig)
            buildRestSection(home.data, items, adConfig)
            mutablePageList.postValue(Event(items))
        }
    }
    loadImageAd()
}

// The cached load's (loadHomeCache) names for the view model's section builders.

/** The ads placed between the home's sections (the region's banner ads). */
internal suspend fun ComicReaderViewModel2.loadAdConfig() = loadRecommendations()

/** An ad slot after a section: the next ad of [adConfig], if any. */
internal fun ComicReaderViewModel2.addMetaUrl(items: MutableList<Any>, adConfig: app.ads2.AdContent?) =
    addNextItem(items, adConfig)

/** The categories, with ad slots between them. */
internal suspend fun ComicReaderViewModel2.buildRestSection(
    categories: List<HomeResp.Category>, items: MutableList<Any>, adConfig: app.ads2.AdContent?,
) = appendItems(categories, items, adConfig)

/** The rankings (daily, monthly, total). */
internal val HomeResp.HomeData.ranking: HomeResp.Rank get() = rank

/** The categories. */
internal val HomeResp.HomeData.data: List<HomeResp.Category> get() = categories
