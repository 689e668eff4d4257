package app.feed

import android.support.v4.media.session.y_2

internal class SyncFetcher(
    private val repository: HomeViewModel3,
    private val callback: y_2
) {
    suspend fun run() {
        val repo = repository.userRepository.get()
        // Each token emission goes to ResponseHandler; this returns only when the flow completes.
        repo.tokenFlow().collect(ResponseHandler(repository, callback, 2))
    }
}
