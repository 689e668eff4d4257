package app.storage

import android.content.Context

/** The app's data-store files (files/datastore/<name>), as the data wipe removes them. */
object CacheStore {
    /** Deletes the data-store file [fileName]; a missing file is left as it is. */
    @JvmStatic
    fun clear(context: Context, fileName: String) {
        com.bumptech.glide.c_2.i(context, fileName).delete()
    }
}
