package app.feed

import android.support.v4.media.session.y_2

internal class SyncFetcher(
    private val repository: HomeViewModel3,
    private val callback: y_2
) {
    suspend fun run() {
        val repo = repository.userRepository.get()
        // Each user-info result goes to ResponseHandler (mode 2: a success refreshes the ads); this returns only when the flow completes.
        repo.userInfoFlow().collect(ResponseHandler(repository, callback, 2))
    }
}
