// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package crashlytics

import android.util.Log
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.ExecutorService

/** Breadcrumb receiver: events go to [core]'s log. */
class BreadcrumbLogger(@JvmField val core: CrashlyticsCore)

/** The crash reporter core: its start time, its workers and the breadcrumb log. */
class CrashlyticsCore(@JvmField val startTime: Long, @JvmField val workers: CrashlyticsWorkers) {
    private val log = ArrayList<Pair<Long, String>>()

    @Synchronized
    fun writeToLog(timestamp: Long, message: String) {
        log.add(timestamp to message)
    }
}

/** The reporter's worker queues. */
class CrashlyticsWorkers(@JvmField val common: ExecutorService)

/** Writes one breadcrumb line to the core's log (run on a worker). */
class LogWriteTask(
    private val core: CrashlyticsCore,
    private val timestamp: Long,
    private val message: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        core.writeToLog(timestamp, message)
    }
}

object CommonUtils {
    /** Reads the whole stream as UTF-8 text. */
    @JvmStatic
    fun streamToString(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).readText()

    /** Closes [closeable] if there is one; a failure is logged with [message]. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: java.io.IOException) {
                Log.e("FirebaseCrashlytics", message, e)
            }
        }
    }
}
