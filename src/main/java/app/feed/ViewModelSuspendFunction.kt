/*
 * Forwards to reportAdImpression with the session and true.
 */
package app.feed

import android.support.v4.media.session.y_2

internal suspend fun ComicListViewModel.reportImpressionAllowed(session: y_2) =
    this.reportAdImpression(session, true)
