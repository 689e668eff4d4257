/*
 * Starts the comic list sync for the view model's current page, runs saveData on each emission,
 * routes errors to handleFlowError and collects results into ResultCollector3.
 */
package app.feed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class ObserveHomeFlow(
    private val enum: app.sync.EnumKind?,
    private val viewModel: ComicListViewModel,
    private val agent: String,
    private val msg: String,
    private val callback: android.support.v4.media.session.y_2
) {

    suspend fun run() {
        // Mode code for flowSync: Hanman gives 2, no kind gives 0, any other kind gives 1.
        val mode = when (enum) {
            app.sync.EnumKind.Hanman -> 2
            null -> 0
            else -> 1
        }


        viewModel.comicRepo.get().flowSync(
            agent,mode,msg,
            viewModel.pagingState.page
        )
            .onEach {
                // onEach runs before the collector receives each value.
                app.feed.ComicListViewModel.saveData(viewModel, callback)
            }
            .catch { e -> app.feed.ComicListViewModel.handleFlowError(viewModel, callback, e) }
            .collect(app.feed.ResultCollector3(viewModel, callback))
    }
}
