// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

/** Fetches the data of a local [uri] through [resolver]; [kind] picks the data type (1 = file descriptor). */
class m_2(@JvmField val kind: Int, @JvmField val uri: Uri, @JvmField val resolver: ContentResolver) : e_2
