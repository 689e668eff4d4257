package app.database.schema

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import com.g2.app.data.database.AppDatabase

/** Reads a table's schema from the database (Room's TableInfo.read). */
object TableInfoReader {
    @JvmStatic
    fun readTableInfo(connection: SQLiteConnection, tableName: String): TableInfo = TableInfo.read(connection, tableName)
}

/** Starts the invalidation tracker on a newly opened connection. */
internal fun AppDatabase.internalInitInvalidationTracker(connection: SQLiteConnection) = initInvalidationTracker(connection)
