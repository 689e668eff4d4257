/*
 * Treats storage-not-low work as blocked whenever the tracker's state is anything but true,
 * including null; work without that requirement is never blocked.
 */
package app.constraints.controllers

import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import app.constraints.trackers.Tracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The storage-not-low constraint, checked against [tracker]'s Boolean state (true: storage not low). */
class StorageNotLowController(private val tracker: Tracker) : ConstraintController {
    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.requiresStorageNotLow()

    override fun isConstrained(workSpec: WorkSpec): Boolean = hasConstraint(workSpec) && tracker.state != true

    /**
     * Maps every tracker emission; work that does not require storage-not-low always gets false.
     */
    override fun track(constraints: Constraints): Flow<Any?> =
        tracker.states.map { constraints.requiresStorageNotLow() && it != true }
}
