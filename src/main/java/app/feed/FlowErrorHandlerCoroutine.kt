/*
 * Delegates to corsaErrorHandling with callbacks and false as arguments.
 */
package app.feed

import android.support.v4.media.session.y_2

internal suspend fun ComicListViewModel.flowErrorHandler(callbacks: y_2) {
    corsaErrorHandling(callbacks, false)
}
