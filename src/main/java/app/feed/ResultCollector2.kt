package app.feed

import android.support.v4.media.session.y_2

// Error fallback of the home flow.
internal class ResultCollector2(
    private val repository: HomeRepository,
    private val callback: y_2
) {
    suspend fun run() {
        // Passes false, where ErrorCollector passes true to the same call.
        HomeRepository.submitToDomains(repository, callback, false)
    }
}
