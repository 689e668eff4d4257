package favorites.db

import androidx.room.RoomDatabase

/** DAO of the `video_favorite` table, created by AppDatabase_Impl on the given database. */
class VideoFavoriteDatabase(val database: RoomDatabase)
