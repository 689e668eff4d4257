// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.startup

import android.os.Bundle
import androidx.core.os.bundleOf

/** AndroidX core's bundleOf: a Bundle holding the given key-value pairs. */
object BundleFactory {
    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
