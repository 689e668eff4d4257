/*
 * Ignores the thrown exception and calls reportAdImpression with the handlers and false.
 */
package app.feed

import android.support.v4.media.session.y_2

class RetryOnErrorJob(private val repository: ComicListViewModel, private val handlers: y_2) {
    suspend operator fun invoke(t: Throwable) = repository.reportAdImpression(handlers, false)
}
