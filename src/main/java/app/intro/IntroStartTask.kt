package app.intro

import androidx.lifecycle.ViewModel
import app.feed.HistoryViewModel
import app.feed.refresh
import app.feed.state
import kotlinx.coroutines.CoroutineScope

/**
 * The intro screen's retry (IntroEvent.RETRY): the screen's view model shows its content again
 * (the comic detail's history view model reposts its chapter list).
 */
class IntroStartTask(private val viewModel: ViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel is HistoryViewModel) {
            viewModel.refresh(viewModel.state)
        }
    }
}
