/*
 * Rebuilds the page list from the latest values of the repository's two flows whenever either one
 * emits.
 */
package app.feed

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun parallelLoadCoroutine(self: app.feed.HomeViewModel2) {
    val repository = self.repository
    combine(
        repository.get().loadFlow(),
        repository.get().collect(),
    ) { first, second -> self.buildPageList(first, second) }.collect()
}
