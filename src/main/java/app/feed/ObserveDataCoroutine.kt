/*
 * Collects the user token flow, showing loading when collection starts and hiding it once the flow
 * ends, fails or is cancelled.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun HomeViewModel3.observeDataCoroutine(sessionHolder: y_2) {
    userRepository.get().tokenFlow()
        .onStart { showLoading(sessionHolder) }
        .onCompletion { hideLoading(sessionHolder) }
        .collect { updateToken(it, sessionHolder) }
}
