package app.database

import androidx.sqlite.db.SupportSQLiteDatabase

/** An open helper of a database: gives the writable database, opening it if needed. */
interface Database {
    fun getWritableDatabase(): SupportSQLiteDatabase
}
