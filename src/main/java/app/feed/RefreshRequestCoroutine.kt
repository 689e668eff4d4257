/*
 * Calls repository.reportAdImpression with the stored callbacks, passing fromRemote as true.
 */
package app.feed

import android.support.v4.media.session.y_2

class RefreshRequestCoroutine(
    private val repository: ComicListViewModel,
    private val callbacks: y_2,
) {

    suspend fun run() = repository.reportAdImpression(callbacks, fromRemote = true)
}
