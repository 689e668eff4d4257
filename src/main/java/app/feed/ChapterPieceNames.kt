package app.feed

import app.ad.MiscUtils
import app.ads2.AdContent
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.data.datastore.AppInfo
import app.data.model.AdBean
import app.data.model.ListDataResp
import app.data.model.MediaData
import app.entity.PortraitAdEntity
import app.sync.getVideoAdAt
import app.util3.CompatUtils
import com.g2.app.data.entity.VideoAdEntity
import com.g2.app.data.model.Chapter
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

// The names the chapter, reader, video and video-ad pieces (ChapterInfoLoader, StateEmitCoroutine,
// JpLoadCoroutine, AnimationLoadCoroutine, VideoAdLoadCoroutine, VideoAdsLoader, VideoBannersLoader,
// VideoLoader, FetchPageRunner, ComicListLoader, ChapterListCoroutine, ChapterLoadCoroutine,
// ChapterLoadJob, ImageAdLoadJob) call the view models, the repositories and the entities by.

/** The stored app info (the contact footer's mail and link). */
suspend fun AdRepository.appInfo(): AppInfo = fetchAppInfo()

/** The customer-service mail. */
val AppInfo.contactMail: String get() = serviceMail

/** The Telegram link. */
val AppInfo.contactLink: String get() = tgLink

/** A panel of the player's overlay ads ("animat_player"): the ad as a portrait record. */
typealias OverlayPanel = PortraitAdEntity

fun CompatUtils.toOverlayPanel(from: AdBean): OverlayPanel = toDetailedRecord(from)

/**
 * The player's video ads: the in-stream video ads of "animat_player" (own, then shared), or null
 * when there are none (or the user sees no ads).
 */
@Suppress("UNCHECKED_CAST")
suspend fun ContentRepository.loadVideoAds(): Pair<List<AdBean>, List<AdBean>>? =
    loadAnimatInStream()?.let { Pair(it.ads as List<AdBean>, it.unite as List<AdBean>) }

/** A video ad bean as the player shows it. */
internal object AdMapper {
    fun toAdItem(bean: AdBean): VideoAdEntity = MiscUtils.toVideoAdEntity(bean)
}

/** A page's own and shared ads. */
typealias AdListPair = AdContent

/** Picks the video ad for an open count, as the other rotating ads pick theirs. */
internal object VideoAdPicker {
    fun pick(ads: AdContent, openCount: Int): VideoAdEntity? = getVideoAdAt(ads, openCount)
}

/** A region's banner carousel ("video": the video home's, from "animat_index"). */
suspend fun ContentRepository.loadBannersByRegion(region: String): List<AdBean>? = loadIndexRegionFlow(region)

/** The video list's local in-list ads ("animat_index"'s list ads). */
internal suspend fun VideoViewModel.loadLocalAds(): AdContent? = fetchAnimation()

/** The video list's banner ads ("video"), placed between its rows. */
internal suspend fun VideoViewModel.loadRemoteAds(): AdContent? = fetchVideos()

/** A result list page's flow handed to the typed collector (each value is a page response). */
@Suppress("UNCHECKED_CAST")
internal suspend fun Flow<Any?>.collect(collector: VideoResponseCollector) =
    collect { collector.emit(it as NetworkResponse<ListDataResp<MediaData>, ErrorResp>) }

/** The reader's image ads ("comic_reader" full_img_cd) on a counted open, as its image-ad dialog shows them. */
suspend fun ReaderViewModel.loadChapters(): List<Any>? = filterWithAds()

/** How many of a chapter's pages one read request asks for: all of them. */
val Chapter.pages: Int get() = Int.MAX_VALUE

/** The reader's in-stream video ads ("comic_reader.in_stream"). */
suspend fun ContentRepository.loadReadyPages(): AdContent? = loadInStream()

/** The reader, as the view model its in-stream ads are loaded into. */
typealias ComicFeedViewModel = ReaderViewModel

/** The reader's pending in-stream video ads. */
internal var ReaderViewModel.pageLive: AdContent?
    get() = pendingPages
    set(value) { pendingPages = value }

/** The player, as the view model a video's summary is loaded into. */
typealias ChapterViewModel = PlayerViewModel

/** The upload of the picked profile image with [imageId] (the e-mail) in its form; null without one. */
suspend fun FeedViewModel.Companion.loadImage(owner: FeedViewModel, imageId: String): RequestBody? =
    owner.uploadProfileImage(owner, imageId)

/** The dialog of a server error, its button running [action]. */
internal fun BaseViewModel.buildDialog(error: ErrorResp, action: () -> Any?) = buildErrorDialog(error) { action() }
