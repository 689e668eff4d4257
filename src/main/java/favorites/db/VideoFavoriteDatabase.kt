package favorites.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dbhelper.EntityInserter

/** DAO of the `video_favorite` table, created by AppDatabase_Impl on the given database. */
class VideoFavoriteDatabase(val database: RoomDatabase) {

    /** Inserts a video favourite; an id of 0 is bound as NULL so SQLite assigns the next one. */
    val entityInserter = EntityInserter<VideoFavoriteEntity>(
        "INSERT OR REPLACE INTO `video_favorite` (`id`,`video_id`,`series_hash`,`createTime`) VALUES (nullif(?, 0),?,?,?)"
    ) { statement, entity ->
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.videoId.toLong())
        statement.bindText(3, entity.seriesHash)
        statement.bindLong(4, entity.createTime)
    }

    suspend fun insert(entity: VideoFavoriteEntity) {
        performSuspending(database, false, true) { connection -> entityInserter.insertEntity(connection, entity) }
    }

    /** Deletes every favourite row of the given video. */
    suspend fun deleteByVideoId(videoId: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM `video_favorite` WHERE `video_id` = ?").use { statement ->
                statement.bindLong(1, videoId.toLong())
                statement.step()
            }
        }
    }
}
