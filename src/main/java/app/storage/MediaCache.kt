package app.storage

import android.content.Context

/** The cache kept for one named app instance: [name] under [context]. */
class MediaCache(@JvmField val context: Context, @JvmField val name: String)
