package dbhelper

import androidx.room.RoomDatabase
import app.history.DataSourceHolder
import favorites.db.FavoriteDatabase
import favorites.db.VideoFavoriteDatabase

/**
 * Creates one DAO of the database for a lazy: kind 0 the favorite DAO, 1 the video favorite DAO,
 * 2 the history DAO.
 */
class DaoInitializer<T>(private val database: RoomDatabase, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> FavoriteDatabase(database)
        1 -> VideoFavoriteDatabase(database)
        2 -> DataSourceHolder(database)
        else -> throw IllegalArgumentException("unknown DAO kind $kind")
    } as T
}
