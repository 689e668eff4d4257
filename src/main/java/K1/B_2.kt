/*
 * Adapts Room's open-delegate callbacks to seven abstract single-letter hooks, so a subclass
 * supplies table creation, dropping, migration steps and schema validation under those names. Each
 * override calls exactly one hook with the same connection and returns its result unchanged, so
 * Room decides when each hook runs.
 */
package K1

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

/** Room's RoomOpenDelegate under its shrunk member names (version, identity hash, legacy hash). */
abstract class B_2(version: Int, identityHash: String, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
    abstract fun t(connection: SQLiteConnection)
    abstract fun a(connection: SQLiteConnection)
    abstract fun c(connection: SQLiteConnection)
    abstract fun v(connection: SQLiteConnection)
    abstract fun w(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult
    abstract fun s(connection: SQLiteConnection)
    abstract fun u(connection: SQLiteConnection)

    override fun onOpen(connection: SQLiteConnection) = t(connection)
    override fun createAllTables(connection: SQLiteConnection) = a(connection)
    override fun dropAllTables(connection: SQLiteConnection) = c(connection)
    override fun onPreMigrate(connection: SQLiteConnection) = v(connection)
    /**
     * Room uses this result to decide whether to accept the opened schema, and A_2 builds it.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult = w(connection)
    override fun onCreate(connection: SQLiteConnection) = s(connection)
    override fun onPostMigrate(connection: SQLiteConnection) = u(connection)
}
