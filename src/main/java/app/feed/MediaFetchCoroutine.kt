/*
 * Collects the video data flow for a URL and passes each emitted item, along with the callback, to
 * handleVideoListResult.
 */
package app.feed

import android.support.v4.media.session.y_2

suspend fun PlayerViewModel.fetchMedia(
    url : String,
    callback: y_2) {
    val flow = video.get().getVideoDataFlow(url)

    // Trigger the flow
    flow.collect { item ->
        handleVideoListResult(item, callback)
    }
}
