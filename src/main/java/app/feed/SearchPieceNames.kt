package app.feed

import app.ads2.AdRepository
import app.api.AnimatApi
import app.common.Event
import app.data.datastore.AppInfo
import app.data.datastore.UserInfo
import app.data.model.ListDataResp
import app.data.model.MediaData
import app.network.ApiRepository
import app.network.RemoteDataRepository
import app.network.TokenRepository
import app.network.fetchItems
import app.network.handleApiResponse
import app.paging.PageState
import item.ConfigState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// The names the search, recommendation, user-data and preference pieces (LoadResultJob, ResultHandler,
// FavoriteSyncLambda, SyncFlowJob, LoadFlowJob, PrefetchRunner, FetchUserCoroutine) call the view
// models' and repositories' members by.

/** The stored app info's ad switch: the first part of the ad configuration (see [loadAppConfig]). */
internal val AppInfo.primaryConfig: Boolean get() = isAdSwitchOn

/** The stored app info's ad link: the second part of the ad configuration. */
internal val AppInfo.secondaryConfig: String get() = adUrl

/** The store the comic detail reads its ad configuration from. */
internal val HistoryViewModel.adRepository: AdRepository get() = dataStoreManager

/** The ad configuration of the stored app info (the ad switch and the ad link). */
internal suspend fun AdRepository.fetchConfig(): AppConfig = loadAppConfig()

/** Posts [config] to the comic detail's configuration state, as the configuration load does. */
internal fun HistoryViewModel.applyConfig(config: AppConfig) {
    configState.postValue(Event(ConfigState(config.enabled, config.content)))
}

/** The signed-in user as stored (id, e-mail, level, VIP end, first buy). */
internal suspend fun AdRepository.loadUserPrefs(): UserInfo = fetchUserInfo()

/** Publishes the stored user to the app's user state ([BaseViewModel.saveUiState]). */
internal suspend fun SearchHistoryViewModel.applyUserPrefs(prefs: UserInfo) = saveUiState(prefs)

/** The video repository the result list searches. */
internal val ResultListViewModel.videoRepository: dagger.Lazy<ApiRepository> get() = videoRepo

/** The result list's paging position. */
internal val ResultListViewModel.paging: PageState get() = pagingState

/**
 * GET /v1/search/animat: page [page] (30 videos) of the videos found for [keyword] in [order], as the
 * result list's [ResultListViewModel.search] asks it; emits the parsed page or the failure, on IO.
 */
internal fun ApiRepository.search(page: Int, keyword: String, order: String): Flow<Any?> = flow<Any?> {
    handleApiResponse<ListDataResp<MediaData>>(gson, cryptUtils) {
        (serviceHolder.target as AnimatApi).search(ApiRepository.getToken(this@search), keyword, order, page, 30)
    }
}.flowOn(Dispatchers.IO)

/** The member centre's user repository. */
@Suppress("UNCHECKED_CAST")
internal val FeedViewModel.feedRepo: dagger.Lazy<TokenRepository> get() = userRepo as dagger.Lazy<TokenRepository>

/** GET v1/user/info as a flow (the user is stored on the way, see [userInfoFlow]). */
internal fun TokenRepository.load() = userInfoFlow()

/** GET /v1/comic/recommend/tag as a flow: the recommended tags ([fetchItems]); a failed answer emits nothing. */
internal fun RemoteDataRepository.loadRecommendations(): Flow<Any> = flow<Any> {
    fetchItems(gson, cryptUtils, this@loadRecommendations)
}.flowOn(Dispatchers.IO)

/** The search screen's comic repository, which the comic title suggestions ([UserLoader]) ask. */
internal val SearchHistoryViewModel.userRepo: dagger.Lazy<*> get() = comicRepo
