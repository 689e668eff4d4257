// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.sqlitehelper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.workdata.DatabaseRef

/** What an open helper creates and upgrades the database with. */
interface HelperCallback {
    val version: Int

    fun onCreate(db: SQLiteDatabase)

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

/** The settings an open helper is made from. */
class HelperConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: HelperCallback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean,
    @JvmField val writeAheadLogging: Boolean,
)

/** The platform open helper, reporting to [callback]; [ref] gets the opened database. */
class OpenHelper(
    context: Context,
    name: String?,
    private val ref: DatabaseRef,
    private val callback: HelperCallback,
    @JvmField val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase) {
        ref.database = db
        callback.onCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        ref.database = db
        callback.onUpgrade(db, oldVersion, newVersion)
    }

    override fun onOpen(db: SQLiteDatabase) {
        ref.database = db
    }
}
