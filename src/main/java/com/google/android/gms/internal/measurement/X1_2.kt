package com.google.android.gms.internal.measurement

import androidx.room.RoomDatabase
import kotlin.coroutines.startCoroutine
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

    /**
     * The same work for callers that hold their own continuation (inside
     * suspendCoroutineUninterceptedOrReturn): the work is started with [continuation] as its
     * completion, and the caller suspends until it resumes.
     */
    @JvmStatic
    fun x(
        block: (Any?) -> Any?,
        db: RoomDatabase,
        continuation: kotlin.coroutines.Continuation<Any?>,
        isReadOnly: Boolean,
        inTransaction: Boolean,
    ): Any? {
        val work: suspend () -> Any? = { x(block, db, isReadOnly, inTransaction) }
        work.startCoroutine(continuation)
        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }

    /** DBUtil.query(db, query, maybeCopy): runs [query] on [db]; with maybeCopy a small result is copied into memory. */
    @JvmStatic
    fun y(db: RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery, maybeCopy: Boolean): android.database.Cursor =
        androidx.room.util.query(db, query, maybeCopy, null)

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
