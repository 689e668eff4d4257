/*
 * Loads one history page: it reads saved progress for the query from the local database, derives a
 * data type from the stored user level, then collects the remote histories flow for that page into
 * a FeedLoader.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.history.HistoryRepository
import app.sync.DataType
import app.network.RemoteDataRepository

internal suspend fun loadPage(
    repository: HistoryViewModel,
    query: String,
    page: Int,
    scope: y_2,
) {
    val manager = (repository.historyRepo.get() as HistoryRepository).database
    val history = manager.findProgress(query)
    val userInfo = repository.dataStoreManager.fetchUserInfo()
    val dataType = DataType.fromType(userInfo.level)
    (repository.comicRepo.get() as RemoteDataRepository)
        .histories(page, dataType)
        .collect(
            FeedLoader(repository, history, scope, page)
        )
}
