/*
 * Delegates to reportAdImpression with the session holder and true; nothing else runs.
 */
package app.feed

import android.support.v4.media.session.y_2

suspend fun ComicListViewModel.refreshFavoritesCoroutine(sessionHolder: y_2) {
  reportAdImpression(sessionHolder, true)
}
