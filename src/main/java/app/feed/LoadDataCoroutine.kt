/*
 * Collects the app repository's news flow into an AppInfoHandler built from the scope and view
 * model.
 */
package app.feed

import android.support.v4.media.session.y_2

/**
 * LoadData
 * */
internal suspend fun loadData(
    viewModel: TokenViewModel,
    scope: y_2,
) {
    viewModel.appRepo.get()
        .news()
        .collect(
            AppInfoHandler(scope, viewModel)
        )
}
