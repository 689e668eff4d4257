package app.feed

import android.support.v4.media.session.y_2
import app.ads2.AdContent
import app.common.Event
import app.data.model.ImageDomain
import app.data.model.MediaData
import app.media.toDisplayItem
import app.media.toVideoRecord
import app.sync.AdInserter
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.NetworkFailure

// The names VideoResponseCollector (a loaded page of the result list's videos) calls the view
// model, the video mappers and the ad insertion by.

/** The video repository the list's pages are requested from. */
internal val ResultListViewModel.apiClient get() = videoRepo

/** A failed page request: its dialog goes to [callback]'s failure callback on the main thread. */
internal suspend fun ResultListViewModel.Companion.reportError(viewModel: ResultListViewModel, error: NetworkResponse.Error<*, *>, callback: y_2) =
    viewModel.submitAction(error as NetworkFailure, callback)

/** Loads the list's in-list ads again and gives the service ones, the ads placed in a page. */
internal suspend fun ResultListViewModel.Companion.loadConfig(viewModel: ResultListViewModel): AdContent? {
    viewModel.loadConfig()
    return viewModel.cachedResults
}

/** Publishes a page's [items] (with whether it is the first page and the total), then moves to the next page. */
internal fun ResultListViewModel.Companion.appendFlagged(viewModel: ResultListViewModel, items: List<Any>) {
    val paging = viewModel.pagingState
    viewModel.mutableResults.i(Event(Triple(items, paging.isFirstPage(), paging.total)))
    paging.page++
}

/** A page's video [data] (a MediaData) with its image paths made full addresses on [domain]. */
internal fun MediaData.Companion.convertToRecord(data: Any?, domain: ImageDomain): MediaData =
    (data as MediaData).toVideoRecord(domain)

/** The video's row in a video list. */
internal fun MediaData.Companion.toDisplayItem(record: MediaData) = record.toDisplayItem()

/** Places the ads of [ad] into [items] from ad [startIndex] on: the list and the index of the next ad. */
internal fun AdInserter.merge(items: List<Any>, ad: AdContent?, startIndex: Int) = insertAdsWithPosition(items, ad, startIndex)
