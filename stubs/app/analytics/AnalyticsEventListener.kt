// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package analytics

import android.os.Bundle

/** Receives analytics events (name and parameters) as they are logged. */
interface AnalyticsEventListener {
    fun onEvent(event: String?, params: Bundle?)
}
