package app.history

import androidx.room.RoomDatabase
import com.google.android.gms.internal.measurement.X1_2
import dbhelper.EntityInserter

/** DAO of the `history` table; settings is the database its queries run on. */
class DataSourceHolder(val settings: RoomDatabase) {

    /** The database again, under the names the history workers and screens read it by. */
    val context: RoomDatabase get() = settings
    val database: RoomDatabase get() = settings

    /** Inserts a history row, replacing a row with the same id; an id of 0 is bound as NULL. */
    val entityInserter = EntityInserter<HistoryEntity>(
        "INSERT OR REPLACE INTO `history` (`id`,`series_hash`,`comic_id`,`progress`,`update`) VALUES (nullif(?, 0),?,?,?,?)"
    ) { statement, entity ->
        statement.bindLong(1, entity.entryId.toLong())
        statement.bindText(2, entity.seriesHash)
        statement.bindLong(3, entity.comicId.toLong())
        statement.bindLong(4, entity.progress.toLong())
        statement.bindLong(5, entity.lastUpdate)
    }

    /** The most recently updated history row of a series, or null when it has none. */
    suspend fun findProgress(hash: String): HistoryEntity? =
        X1_2.x(HistoryQuery(hash, 0), settings, true, false) as HistoryEntity?

    /** Every history row of a series, ordered by comic id. */
    @Suppress("UNCHECKED_CAST")
    suspend fun findByComic(hash: String): List<HistoryEntity> =
        X1_2.x(HistoryQuery(hash, 1), settings, true, false) as List<HistoryEntity>
}
