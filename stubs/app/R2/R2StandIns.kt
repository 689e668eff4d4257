// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package R2

import android.content.res.AssetManager
import com.bumptech.glide.load.data.e_2

/** Builds model loaders from other registered loaders. */
interface z_2

/** Loads data for a model. */
interface t

/** A model loader factory: [m] builds the loader, [u] tears it down. */
interface u_2 {
    fun m(factory: z_2): t

    fun u()
}

/** Builds the fetcher of an asset at a path. */
interface a_2 {
    fun t(manager: AssetManager, path: String): e_2
}

/** The loader of asset URIs: its fetchers come from [factory] for [assetManager]. */
class b_2(@JvmField val assetManager: AssetManager, @JvmField val factory: a_2, @JvmField val kind: Int) : t

/** A cache of at most [maxSize] entries; the least recently used one goes first. */
class q_2(private val maxSize: Long) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}
