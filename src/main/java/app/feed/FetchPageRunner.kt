/*
 * Fetches one page of videos: it loads both ad sources, builds a flow from a page request for the
 * current page, and sends failures to FlowErrorHandler and results to ResponseCollector.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.api.VideoPageRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FetchPageRunner(
    private val owner: VideoViewModel,
    private val session: y_2
) {
    suspend operator fun invoke() {
        val localAdResult = owner.loadLocalAds()
        val remoteAdResult = owner.loadRemoteAds()
        val apiClient = owner.apiClient.get()
        // ResponseCollector increments this page after a successful result.
        val nextPageUrl = owner.paging.page

        val start = flow(VideoPageRequest(apiClient, nextPageUrl))
        start.catch(
            FlowErrorHandler(
                session,
                6
            )
        ).collect(
            ResponseCollector(
                owner,
                localAdResult,
                remoteAdResult,
                session
            )
        )
    }
}
