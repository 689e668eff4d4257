/*
 * The instance getter hands Java callers this singleton; isLoggable simply asks FLog.
 */
package logging

import com.facebook.common.logging.FLog

/** Fresco's log level check. */
object LogConfig {
    @JvmStatic
    val instance: LogConfig
        get() = this

    fun isLoggable(level: Int): Boolean = FLog.isLoggable(level)
}
