/*
 * Forwards to reportAdImpression with the session and false.
 */
package app.feed

import android.support.v4.media.session.y_2

internal suspend fun ComicListViewModel.reportImpressionDenied(session: y_2) =
    this.reportAdImpression(session, false)
