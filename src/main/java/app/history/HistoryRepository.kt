package app.history

import app.favorite2.FavoriteAction
import app.feed.ActionHandler
import app.feed.ClickActionHandler
import com.google.android.gms.internal.measurement.X1_2

class HistoryRepository(val database: DataSourceHolder) {

    /** The history DAO, under the name the screens read it by. */
    val dao: DataSourceHolder get() = database

    /**
     * Looks up a row by series hash and comic id. It inserts when none exists and otherwise
     * rewrites the existing row.
     */
    suspend fun saveHistory(history: HistoryEntity) {

        val h = X1_2.x(FavoriteAction(history.seriesHash, history.comicId, 4), database.settings, true, false) as HistoryEntity?

        if (h == null) {
            X1_2.x(ClickActionHandler(database, history, 4), database.settings, false, true)
        } else {
            // Keeps the stored row's id, hash and comic id; takes the new progress and update time
            val newEntity = HistoryEntity(h.entryId, history.lastUpdate, h.seriesHash, h.comicId, history.progress)
            X1_2.x(ActionHandler(database, newEntity), database.settings, false, true)
        }


    }

    /**
     * Returns null when no row exists for that series and comic.
     */
    suspend fun findProgress(hash: String, cid: Int): Int? {
        val h = X1_2.x(FavoriteAction(hash, cid, 4), database.settings, true, false) as HistoryEntity?
        return h?.progress
    }


}
