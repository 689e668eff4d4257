/*
 * Fetches a home list item by name and value at the view model's current paging page; loading
 * shows on start, a thrown exception sends buildOops() to scope.d, and responses go to
 * HomeListCollector.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.network.RemoteDataRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal suspend fun updateItem(
    viewModel: ComicListViewModel,
    name: String,
    value: String,
    scope: y_2,
) {
    val repository = viewModel.comicRepo.get() as RemoteDataRepository
    repository.homeItem(name, viewModel.pagingState.page, value)
        .onStart {
            viewModel.showLoading(scope)
        }
        .catch {
            (scope.d as (Any?) -> Unit).invoke(
                viewModel.buildOops()
            )
        }
        .collect(
            HomeListCollector(viewModel, scope)
        )
}
