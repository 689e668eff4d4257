package app.ui.browse

import kotlinx.coroutines.CoroutineScope

/** Follows the list order the screen picks, for as long as the page's lifecycle scope runs. */
class ListChangeCollector(private val fragment: ListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = observeTimeFlow(fragment)
}
