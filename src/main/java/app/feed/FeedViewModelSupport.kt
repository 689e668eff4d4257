package app.feed

import android.app.Application
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.data.datastore.UserInfo
import app.entity.FooterEntity

/*
 * The member centre's view-model steps ([FeedViewModel]): the tab menu, the contact footer, the
 * "user_info" links, and the names the member pages call them by.
 */

/** On creation: reads the user and builds the member centre's tabs ([menuLoaderJob]). */
internal suspend fun FeedViewModel.launchInit() = menuLoaderJob(this)

/** On refresh: posts the contact footer (support mail and Telegram link) from the stored app info. */
internal suspend fun FeedViewModel.launchRefresh() {
    val appInfo = dataStoreManager.fetchAppInfo()
    events.postValue(FooterEntity(appInfo.serviceMail, appInfo.tgLink))
}

/** The repository the tab menu reads the user from. */
val FeedViewModel.userRepository: AdRepository get() = dataStoreManager

/** The tab menu's entries (rebuilt on every load). */
val FeedViewModel.menuItems: ArrayList<Any> get() = items

/** Where the tab menu is published (MemberActivity observes it). */
val FeedViewModel.menuLiveData: androidx.lifecycle.MutableLiveData<Any?> get() = uiState

/** The application, as the upload form reads its cache directory and content resolver. */
fun FeedViewModel.app(): Application = getApplication()

/** The stored user info. */
suspend fun AdRepository.getUserInfo(): UserInfo = fetchUserInfo()

/** One entry of an ad slot as a plain link: id, name, image and web address. */
class SlotLink(val id: Int, val name: String, val image: String?, val webUrl: String?)

/**
 * The entries of the ad slot [name] (e.g. "user_info") as links; a [limit] above 0 keeps that
 * many, 0 or less keeps all. Null when the slot is empty or absent (or ads are off for the user).
 */
suspend fun ContentRepository.queryList(name: String, limit: Int): List<SlotLink>? {
    val links = loadPages(name)?.map { SlotLink(it.adId, it.appName, it.adImg, it.link) } ?: return null
    val kept = if (limit > 0) links.take(limit) else links
    return kept.ifEmpty { null }
}

