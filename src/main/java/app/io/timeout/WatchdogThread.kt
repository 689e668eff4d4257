package app.io.timeout

import app.media.MediaHelper
import kotlin.concurrent.withLock

/**
 * Fires the scheduled timeouts as they come due; it stops once the list has stayed empty for the
 * idle period (takeNext then hands back the head).
 */
class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            try {
                var timedOut: WatchedTimeout?
                WatchedTimeout.lock.withLock {
                    timedOut = MediaHelper.takeNext()
                    if (timedOut === WatchedTimeout.head) {
                        WatchedTimeout.head = null
                        return
                    }
                }
                timedOut?.fire()
            } catch (ignored: InterruptedException) {
            }
        }
    }
}
