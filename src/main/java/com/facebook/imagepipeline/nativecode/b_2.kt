package com.facebook.imagepipeline.nativecode

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** androidx.sqlite's SQLiteConnection.execSQL helper. */
object b_2 {
    @JvmStatic
    fun h(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)

    /** Hilt's EntryPoints.get: the entry point [entryPoint] of [component] (a component or its holder). */
    @JvmStatic
    fun k(entryPoint: Class<*>, component: Any): Any = dagger.hilt.EntryPoints.get(component, entryPoint)

    /** Kotlin's lazy(initializer): the value is made on first use, once. */
    @JvmStatic
    fun q(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)
}
