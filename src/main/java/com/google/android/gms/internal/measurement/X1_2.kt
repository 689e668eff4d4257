package com.google.android.gms.internal.measurement

import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** Room's DBUtil helpers under shrunk names. */
object X1_2 {
    /** DBUtil.dropFtsSyncTriggers. */
    @JvmStatic
    fun j(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

    /** DBUtil.performSuspending(db, isReadOnly, inTransaction, block): runs block on a connection. */
    @JvmStatic
    suspend fun x(block: (Any?) -> Any?, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, isReadOnly, inTransaction) { connection -> block(connection) }
}
