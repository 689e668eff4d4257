package w1

import java.io.Closeable
import java.io.IOException

/** AndroidX lifecycle's view model helpers (R8 name): [a] closes a closeable, an IOException becoming a RuntimeException. */
object b_2 {
    @JvmStatic
    fun a(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }
}
