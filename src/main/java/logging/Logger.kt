/*
 * Routes each message to the FLog method matching its Android log priority.
 */
package logging

import android.util.Log
import com.facebook.common.logging.FLog

/** Logs through Fresco's FLog at an android.util.Log priority. */
object Logger {
    @JvmStatic
    fun log(priority: Int, tag: String, message: String) {
        // Any priority besides verbose, debug, info or warn, including ERROR and ASSERT, is logged
        // as an error.
        when (priority) {
            Log.VERBOSE -> FLog.v(tag, message)
            Log.DEBUG -> FLog.d(tag, message)
            Log.INFO -> FLog.i(tag, message)
            Log.WARN -> FLog.w(tag, message)
            else -> FLog.e(tag, message)
        }
    }
}
