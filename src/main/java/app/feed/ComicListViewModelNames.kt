package app.feed

import android.support.v4.media.session.y_2
import app.ads2.AdContent
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.data.model.AdBean
import app.data.model.DialogContent
import app.data.model.ListDataResp
import app.util3.CompatUtils
import net.elrarix.NetworkFailure

/*
 * The comic list's view model reads its ads, records and callbacks under the names it was written
 * with; these map them onto the content repository, CompatUtils and the callback holder.
 */

/** The ads held by this store, as the content repository reads them. */
private fun AdRepository.content(): ContentRepository = ContentRepository(dagger.Lazy { this })

/** The banner ads of placement [name] ([animat]: the video set). */
internal suspend fun AdRepository.loadBanner(name: String, animat: Boolean): AdContent? = content().loadBanner(name, animat)

/** The in-list ads of placement [name]. */
internal suspend fun AdRepository.loadFeedAds(name: String): AdContent? = content().loadGeneral(name)

/** The popup ads of placement [name]. */
internal suspend fun AdRepository.loadPopup(name: String): AdContent? = content().loadPopup(name)

/** A stored ad (an element of AdContent's untyped lists) as a landscape ad item. */
internal fun CompatUtils.toPrimaryRecord(bean: Any?) = toPrimaryRecord(bean as AdBean)

/** A stored ad as a portrait ad item. */
internal fun CompatUtils.toDetailedRecord(bean: Any?) = toDetailedRecord(bean as AdBean)

/** The dialog for a failed call (see BaseViewModel.buildResponseDialog). */
internal fun BaseViewModel.buildErrorDialog(error: NetworkFailure): DialogContent =
    BaseViewModel.buildResponseDialog(this, error)

/** Reports [value]: a dialog to show goes to the failure callback d, anything else to the success callback c. */
@Suppress("UNCHECKED_CAST")
internal operator fun y_2.invoke(value: Any?) {
    val callback = if (value is DialogContent) d else c
    (callback as ((Any?) -> Any?)?)?.invoke(value)
}

/** The items of a list page. */
internal val ListDataResp.ListData<*>.list: List<*> get() = data
