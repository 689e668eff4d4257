/*
 * Treats battery-not-low work as blocked whenever the tracker's state is anything but true,
 * including null; work without the requirement is never blocked.
 */
package app.constraints.controllers

import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import app.constraints.trackers.Tracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The battery-not-low constraint, checked against [tracker]'s Boolean state (true: battery not low). */
class BatteryNotLowController(private val tracker: Tracker) : ConstraintController {
    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.requiresBatteryNotLow()

    override fun isConstrained(workSpec: WorkSpec): Boolean = hasConstraint(workSpec) && tracker.state != true

    /**
     * Each tracker emission becomes true (blocked) or false, with the same test as isConstrained.
     */
    override fun track(constraints: Constraints): Flow<Any?> =
        tracker.states.map { constraints.requiresBatteryNotLow() && it != true }
}
