// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package provider

import android.database.Cursor
import android.net.Uri

/** Queries a content provider; [close] releases it. */
interface ContentQuery {
    fun close()

    fun queryProvider(uri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor?
}
