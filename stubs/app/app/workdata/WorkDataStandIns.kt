// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.workdata

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import app.roomdb.SharedStatement

/**
 * The work database as the merged code calls it: c() begins a transaction, v() marks it
 * successful, r() ends it, D() is the work-spec store.
 */
class WorkDb(@JvmField val room: RoomDatabase) {
    @Suppress("DEPRECATION")
    fun c() = room.beginTransaction()

    @Suppress("DEPRECATION")
    fun v() = room.setTransactionSuccessful()

    @Suppress("DEPRECATION")
    fun r() = room.endTransaction()

    fun D(): WorkSpecStore = WorkSpecStore(this)

    fun assertNotMainThread() = room.assertNotMainThread()
}

/** The work-spec table: [resetStatement] clears the schedule marks of unfinished work. */
class WorkSpecStore(@JvmField val roomDatabase: WorkDb) {
    @JvmField val resetStatement =
        SharedStatement(roomDatabase.room, "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
}

/** Opens a database by name; ":memory:" is one held only in memory. */
class DatabaseOpener(private val context: Context) {
    fun open(name: String): SQLiteDatabase =
        if (name == ":memory:") SQLiteDatabase.create(null) else context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null)
}

/** Holds the database an open helper wraps ([kind] is the holder's variant). */
class DatabaseRef(@JvmField val kind: Int) {
    @JvmField var database: SQLiteDatabase? = null
}

/** Holds the context a start-up step is created with. */
class ContextHolder(@JvmField val context: Any?)
