package app.constraints.controllers

import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import app.constraints.trackers.ChannelTracker
import app.constraints.trackers.Tracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A constraint checked against [tracker]'s state, picked by [kind]: 0 charging, 1 battery not low,
 * 2 network connected, 3 network unmetered, 4 storage not low. The network kinds read a
 * NetworkState, the others a Boolean.
 */
class TrackerController(private val tracker: Tracker, private val kind: Int) : ConstraintController {

    constructor(batteryNotLowTracker: ChannelTracker) : this(batteryNotLowTracker, 1)

    override fun hasConstraint(workSpec: WorkSpec): Boolean = applies(workSpec.constraints)

    override fun isConstrained(workSpec: WorkSpec): Boolean =
        hasConstraint(workSpec) && isConstrained(tracker.state)

    override fun track(constraints: Constraints): Flow<Any?> =
        tracker.states.map { applies(constraints) && isConstrained(it) }

    private fun applies(constraints: Constraints): Boolean = when (kind) {
        0 -> constraints.requiresCharging()
        1 -> constraints.requiresBatteryNotLow()
        2 -> constraints.requiredNetworkType == NetworkType.CONNECTED
        3 -> constraints.requiredNetworkType == NetworkType.UNMETERED ||
            (Build.VERSION.SDK_INT >= 30 && constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED)
        4 -> constraints.requiresStorageNotLow()
        else -> throw IllegalStateException("Unknown constraint kind $kind")
    }

    private fun isConstrained(value: Any?): Boolean {
        if (kind == 2 || kind == 3) {
            val network: NetworkState = value as NetworkState
            if (!network.isConnected) return true
            // From API 26 a connection counts only once it is validated.
            if (kind == 2) return Build.VERSION.SDK_INT >= 26 && !network.isValidated
            return network.isMetered
        }
        return value != true
    }
}
