package app.constraints

import androidx.work.Logger

/** Log tag of the work constraints tracking. */
object ConstraintsLog {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
