package com.facebook.imagepipeline.nativecode

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** androidx.sqlite's SQLiteConnection.execSQL helper. */
object b_2 {
    @JvmStatic
    fun h(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
