/*
 * Forwards the scope to reportAdImpression as onPostProcess, with true as the second argument.
 */
package app.feed

import android.support.v4.media.session.y_2

internal suspend fun saveData(viewModel: ComicListViewModel, scope: y_2) {
    viewModel.reportAdImpression(
        onPostProcess = scope,
        true
    )
}
