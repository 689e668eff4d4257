// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package measurement

import android.content.Context
import android.util.Log

/** The measurement runtime; [service] is its service. */
class MeasurementRuntime(@JvmField val service: MeasurementService)

/** The measurement service: its context and logger. */
class MeasurementService(@JvmField val context: Context, @JvmField val logger: MeasurementLogger) {
    companion object {
        /** The logger must exist before it is used. */
        @JvmStatic
        fun checkInitialized(logger: MeasurementLogger?) {
            if (logger == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}

/** The service's log channels (error and warn each for client, service and monitor messages). */
class MeasurementLogger {
    @JvmField val error = LogChannel(Log.ERROR)
    @JvmField val errorClient = error
    @JvmField val errorService = LogChannel(Log.ERROR)
    @JvmField val errorMonitor = LogChannel(Log.ERROR)
    @JvmField val warnClient = LogChannel(Log.WARN)
    @JvmField val warnService = LogChannel(Log.WARN)
    @JvmField val warnMonitor = LogChannel(Log.WARN)
    @JvmField val info = LogChannel(Log.INFO)
    @JvmField val debug = LogChannel(Log.DEBUG)
    @JvmField val verbose = LogChannel(Log.VERBOSE)
}

/** One log level. */
class LogChannel(private val priority: Int) {
    fun log(message: String) {
        Log.println(priority, "FA", message)
    }

    fun logWithArg(message: String, arg: Any?) {
        Log.println(priority, "FA", "$message: $arg")
    }

    fun logOne(message: String, arg: Any?) = logWithArg(message, arg)

    fun logTwo(arg1: Any?, arg2: Any?, message: String) {
        Log.println(priority, "FA", "$message: $arg1, $arg2")
    }

    fun logThree(message: String, arg1: Any?, arg2: Any?, arg3: Any?) {
        Log.println(priority, "FA", "$message: $arg1, $arg2, $arg3")
    }
}
