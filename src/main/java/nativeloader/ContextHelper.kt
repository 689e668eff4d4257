/*
 * Wraps SoLoader's NativeLoader so Java callers can ask whether a loader delegate is set and
 * install one.
 */
package nativeloader

import com.facebook.soloader.nativeloader.NativeLoader
import com.facebook.soloader.nativeloader.NativeLoaderDelegate

/** Fresco's native library loader set-up (NativeLoader). */
object ContextHelper {
    @JvmStatic
    fun isInitialized(): Boolean = NativeLoader.isInitialized()

    @JvmStatic
    fun initialize(delegate: NativeLoaderDelegate) = NativeLoader.init(delegate)
}
