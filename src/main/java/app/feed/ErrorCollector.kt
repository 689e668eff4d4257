/*
 * Calls HomeRepository.submitToDomains with true; ResultCollector2 makes the same call with false.
 */
package app.feed

import android.support.v4.media.session.y_2

internal class ErrorCollector(
    private val repository: HomeRepository,
    private val callback: y_2
) {
    suspend fun run() {
        HomeRepository.submitToDomains(repository, callback, true)
    }
}
