/*
 * Collects recommendations into SearchResponseCollector in mode 1; an upstream error instead makes
 * TaskLauncher run task 0 on the main thread.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.catch

internal class PrefetchRunner(
    private val repository: SearchRepository,
    private val callback: y_2
) {
    suspend fun run() {
        val contentRepository = repository.comicRepo.get()
        contentRepository.loadRecommendations()
            .catch { TaskLauncher(0, callback).run() }
            .collect(SearchResponseCollector(repository, callback, 1))
    }
}
