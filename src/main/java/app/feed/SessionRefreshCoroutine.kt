/*
 * Asks the repository to refresh the given session, passing true as the first argument.
 */
package app.feed

import android.support.v4.media.session.y_2

internal suspend fun sessionRefreshCoroutine(repository: SessionRepository, session: y_2) {
    repository.refreshSession(true, session)
}
