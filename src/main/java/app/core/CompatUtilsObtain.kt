package app.core

import android.os.StrictMode
import app.util3.CompatUtils

/**
 * Runs [supplier] with disk reads allowed on the calling thread (opening stored preferences reads
 * from disk), then restores the thread's previous policy, and returns what [supplier] gave.
 */
fun CompatUtils.obtain(supplier: () -> Any?): Any? {
    val policy = StrictMode.allowThreadDiskReads()
    try {
        return supplier()
    } finally {
        StrictMode.setThreadPolicy(policy)
    }
}
