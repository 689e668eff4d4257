/*
 * Runs as a suspending block that fetches user info, sends thrown errors to ErrorStep, and hands
 * each response to ResponseCollector3 with kind 0, where onResult becomes the confirm action.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class FetchHomeJob(private val repository: HomeViewModel3, private val handlers: y_2, private val onResult: () -> Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.appRepository.get().fetchUserInfo()
            .catch(ErrorStep(handlers, null, 5))
            .collect(ResponseCollector3(repository, onResult, handlers, 0))
    }
}
