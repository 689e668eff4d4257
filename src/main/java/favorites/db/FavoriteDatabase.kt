package favorites.db

import androidx.room.RoomDatabase

/** DAO of the `favorite` table, created by AppDatabase_Impl on the given database. */
class FavoriteDatabase(val database: RoomDatabase)
