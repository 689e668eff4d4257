package app.history

import androidx.room.RoomDatabase

/** DAO of the `history` table; settings is the database its queries run on. */
class DataSourceHolder(val settings: RoomDatabase)
