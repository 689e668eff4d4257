package app.io

import java.io.Closeable
import java.io.IOException

object Streams {
    /** Closes [closeable] if there is one; a failing close is passed on. */
    @JvmStatic
    @Throws(IOException::class)
    fun close(closeable: Closeable?) {
        closeable?.close()
    }
}
