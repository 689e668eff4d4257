/*
 * Forwards the callback to reportAdImpression with the flag set to false.
 */
package app.feed

import android.support.v4.media.session.y_2

suspend fun ComicListViewModel.handleError(
    callback: y_2
) {
    reportAdImpression(callback, false)
}
