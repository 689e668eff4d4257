// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package work

import androidx.room.RoomDatabase
import androidx.work.WorkInfo

/**
 * WorkManager's WorkProgressUpdater (R8 names): [a] is its work database and [c] its log tag.
 */
class WorkProgressUpdater(@JvmField val a: Database) {
    companion object {
        @JvmField val c: String = "WorkProgressUpdater"
    }

    /** The work database: c begins, v marks successful and r ends a transaction; D and C give its daos. */
    class Database(private val specs: SpecDao, private val progress: ProgressDao) {
        var inTransaction = false
            private set
        var successful = false
            private set

        fun c() {
            inTransaction = true
            successful = false
        }

        fun v() {
            successful = true
        }

        fun r() {
            inTransaction = false
        }

        fun D(): SpecDao = specs
        fun C(): ProgressDao = progress
    }

    /** The work spec dao: [j] finds a spec by id. */
    class SpecDao(private val specs: Map<String, Spec>) {
        fun j(id: String): Spec? = specs[id]
    }

    /** A work spec: [b] is its state. */
    class Spec(@JvmField val b: WorkInfo.State)

    /** The work progress dao: [a] is its database and [b] its insertion adapter. */
    class ProgressDao(@JvmField val a: RoomDatabase, @JvmField val b: Any)
}
