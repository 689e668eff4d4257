package app.feed

import android.support.v4.media.session.y_2

/**
 * [ComicListViewModel.reportAdImpression] under the argument names the refresh step (fromRemote) and the
 * save step (onPostProcess) pass.
 */
internal suspend fun ComicListViewModel.reportAdImpression(onPostProcess: y_2, fromRemote: Boolean) =
    reportAdImpression(onResult = onPostProcess, shown = fromRemote)
