// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package logging

import android.util.Log

/** The animation library's logger. */
object AnimationLogger {
    @JvmStatic
    fun debug() {
    }

    @JvmStatic
    fun warning(message: String) {
        Log.w("LOTTIE", message)
    }
}
