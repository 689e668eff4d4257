package com.google.android.gms.internal.measurement

import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import android.content.Context
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Room's DBUtil helpers under shrunk names. */
object X1_2 {
    /** DBUtil.dropFtsSyncTriggers. */
    @JvmStatic
    fun j(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

    /** DBUtil.performSuspending(db, isReadOnly, inTransaction, block): runs block on a connection. */
    @JvmStatic
    suspend fun x(block: (Any?) -> Any?, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, isReadOnly, inTransaction) { connection -> block(connection) }

    /*
     * The account forms' field helpers: a field's message is shown as its layout's error, and an
     * empty message clears it.
     */

    /** Shows [message] under [layout] as its error; an empty message clears the error. */
    @JvmStatic
    fun z(context: Context, layout: TextInputLayout, input: TextInputEditText, message: text.AdText) {
        val text = message.resolve(context)
        layout.error = text.ifEmpty { null }
        layout.isErrorEnabled = text.isNotEmpty()
    }

    /** As [z], and moves the focus to [input] so the user can correct it. */
    @JvmStatic
    fun A(context: Context, layout: TextInputLayout, input: TextInputEditText, message: text.AdText) {
        z(context, layout, input, message)
        input.requestFocus()
    }

    /** Clears [layout]'s error. */
    @JvmStatic
    fun i(layout: TextInputLayout) {
        layout.error = null
        layout.isErrorEnabled = false
    }
}
