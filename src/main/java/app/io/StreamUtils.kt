package app.io

import java.io.Closeable
import java.io.IOException

/** Stream helpers. */
object StreamUtils {
    /** Closes [stream], ignoring an IOException from close. */
    @JvmStatic
    fun close(stream: Closeable?) {
        try {
            stream?.close()
        } catch (e: IOException) {
        }
    }
}
