/*
 * Reports an ad impression as successful for the given scope when invoked.
 */
package app.feed

import android.support.v4.media.session.y_2

class LaunchSessionLambda(private val owner: ComicListViewModel, private val scope: y_2) {

    suspend operator fun invoke() {
        owner.reportAdImpression(scope, true)
    }
}
