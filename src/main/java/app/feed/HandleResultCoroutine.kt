/*
 * Forwards the callback to reportAdImpression with the flag set to true.
 */
package app.feed

import android.support.v4.media.session.y_2

suspend fun ComicListViewModel.handleResult(
    callback: y_2
) {
    reportAdImpression(callback, true)
}
