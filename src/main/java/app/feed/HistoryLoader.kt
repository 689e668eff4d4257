/*
 * Marks episode items as watched or last watched from stored history. It reads the current series
 * event, queries history for the series hash, sets the flags in place on each row and card, and
 * then refreshes the owner with its current state.
 */
package app.feed

import app.episodes.EpisodeCard
import app.episodes.EpisodeHeader
import app.episodes.EpisodeRow
import app.episodes.Series
import app.episodes.SeriesEvent as Event
import app.history.HistoryEntity
import app.history.HistoryQuery
import com.google.android.gms.internal.measurement.X1_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class HistoryLoader(
    private val owner: HistoryViewModel
) {
    suspend operator fun invoke() {
        // Returns without touching any item when there is no current event or its content is not a
        // Series.
        val event = owner.seriesEvent.current() as Event? ?: return
        val series = event.content as Series? ?: return
        val k = series.hash
        val database = owner.historyRepository.get().dao.database
        val allHistory =
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                X1_2.x(
                    HistoryQuery(k, 1),
                    database,
                    continuation,
                    true,
                    false
                )
            } as List<HistoryEntity>
        // With empty history this is null, so no item is marked last watched.
        val mostRecentHistory = allHistory.maxByOrNull { it.updatedAt }
        owner.items.map { item ->
            when (item) {
                is EpisodeRow -> item.apply {
                    // An item counts as watched if any history entry carries its id.
                    this.isWatched = allHistory.firstOrNull {
                        it.itemId == this.id
                    } != null
                    this.isLastWatched = mostRecentHistory?.itemId == this.id
                }
                is EpisodeCard -> item.apply {
                    this.isWatched = allHistory.firstOrNull {
                        it.itemId == this.id
                    } != null
                    this.isLastWatched = mostRecentHistory?.itemId == this.id
                }
                is EpisodeHeader -> item
            }
        }
        owner.refresh(owner.state)
    }
}
