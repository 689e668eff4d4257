// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.widget

import android.database.Cursor
import android.net.Uri

/** A content provider client: query with one selection value, and close. */
interface W {
    fun close()

    fun query(uri: Uri, projection: Array<out String>?, selection: Array<out String>?): Cursor?
}

/** Maps a value. */
interface n1_2 {
    fun map(optional: Any?): Any?
}
