// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.bumptech.glide.load.data

import android.content.res.AssetManager

/** Fetches the asset at [assetPath] from [assetManager] ([kind] 1: as a stream). */
class j_2(@JvmField val assetManager: AssetManager, @JvmField val assetPath: String, @JvmField val kind: Int) : e_2
