/*
 * Handles each page response from the feed request. A success stores the next page URL, turns the
 * results into feed items, inserts local and then remote ads, publishes the items with the
 * has-next flag and advances the page. Any other result is parsed into an error that is shown on
 * the main thread.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.ads2.AdContent
import app.common.Event
import app.media.toDisplayItem as toFeedItem
import app.media.toVideoRecord as toVideo
import app.data.model.ListDataResp
import app.data.model.MediaData as VideoData
import app.sync.insertVideoAds as insertLocalAds
import app.sync.insertAdsAt as insertRemoteAds
import net.elrarix.NetworkFailure
import app.network.GenericNetworkResult as NetworkResult
import net.elrarix.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResponseCollector(
    private val host: VideoViewModel,
    private val localSource: AdContent?,
    private val remoteSource: AdContent?,
    private val session: y_2
) : FlowCollector<NetworkResult<*>> {

    override suspend fun emit(value: NetworkResult<*>) {
        if (value is SuccessResult<*>) {
            val paging = host.paging
            val listDataResp = value.data as ListDataResp<*>
            paging.nextPageUrl = listDataResp.data.nextPageUrl

            val albums = (listDataResp.data.results as Iterable<VideoData>).map {
                it.toVideo(host.apiClient.get().baseUrl()).toFeedItem()
            }
            val localAdResult = insertLocalAds(
                albums,
                localSource,
                paging.page - 1
            )
            val adResults =
                insertRemoteAds(
                    localAdResult,
                    remoteSource,
                    paging.page - 1,
                    host.adInterval,
                    HostCallback(2, host)
                )
            host.videos.publish(Event(
                Pair(
                    adResults,
                    paging.hasNext()
                )
            ))
            // Incremented only after publishing, so the ad indices above use the page just loaded.
            paging.page++
            return
        }
        val error = host.parseError(value as NetworkFailure)
        withContext(
            Dispatchers.Main,
            ShowErrorTask(
                session,
                error
            )
        )
    }
}
