package favorites.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dbhelper.EntityInserter

/** DAO of the `favorite` table, created by AppDatabase_Impl on the given database. */
class FavoriteDatabase(val database: RoomDatabase) {

    /** Inserts a favourite; an id of 0 is bound as NULL so SQLite assigns the next one. */
    val entityInserter = EntityInserter<FavoriteEntity>(
        "INSERT OR REPLACE INTO `favorite` (`id`,`comic_id`,`series_hash`) VALUES (nullif(?, 0),?,?)"
    ) { statement, entity ->
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.comicId.toLong())
        statement.bindText(3, entity.seriesHash)
    }

    suspend fun insert(entity: FavoriteEntity) {
        performSuspending(database, false, true) { connection -> entityInserter.insertEntity(connection, entity) }
    }

    /** Deletes every favourite row of the given comic. */
    suspend fun deleteByComicId(comicId: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM `favorite` WHERE `comic_id` = ?").use { statement ->
                statement.bindLong(1, comicId.toLong())
                statement.step()
            }
        }
    }
}
