/*
 * Fetches the page for videoId through the session API client, passing every response to
 * VideoResponseCollector.
 */
package app.feed

import android.support.v4.media.session.y_2

internal class VideoLoader(
    private val repository: SessionRepository,
    private val videoId: Int,
    private val callback: y_2
) {
    suspend fun run() {
        val client = repository.apiClient.get()
        client.loadPage(videoId).collect(VideoResponseCollector(repository, callback))
    }
}
