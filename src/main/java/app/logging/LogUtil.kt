package app.logging

import com.facebook.common.logging.FLog

/** Logging through Fresco's log. */
object LogUtil {
    /** Logs a warning; [message] is a String.format pattern for [args]. */
    @JvmStatic
    fun warn(tag: String, message: String, vararg args: Any?) {
        FLog.w(tag, message, *args)
    }
}
