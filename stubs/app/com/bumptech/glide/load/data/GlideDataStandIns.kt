// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

/** A data fetcher. */
interface e_2

/** Fetches the data of a local [uri] through [resolver]; [kind] picks the data type (0 = stream). */
class a_2(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri, @JvmField val kind: Int) : e_2
