// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.roomdb

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

/** A compiled statement of [database] for [sql], reused while nobody else holds it. */
class SharedStatement(private val database: RoomDatabase, private val sql: String) {
    private val lock = AtomicBoolean(false)
    private val shared: SupportSQLiteStatement by lazy { createStatement() }

    fun createStatement(): SupportSQLiteStatement = database.compileStatement(sql)

    fun acquire(): SupportSQLiteStatement {
        database.assertNotMainThread()
        return if (lock.compareAndSet(false, true)) shared else createStatement()
    }

    fun release(statement: SupportSQLiteStatement) {
        if (statement === shared) {
            lock.set(false)
        }
    }
}
