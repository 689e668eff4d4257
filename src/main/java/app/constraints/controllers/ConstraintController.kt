package app.constraints.controllers

import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.Flow

/** Checks one kind of work constraint against the device's current condition. */
interface ConstraintController {
    /** True when [workSpec] has this controller's kind of constraint. */
    fun hasConstraint(workSpec: WorkSpec): Boolean

    /** True when [workSpec] has the constraint and the device does not meet it now. */
    fun isConstrained(workSpec: WorkSpec): Boolean

    /** Emits true while [constraints] are not met by the device, false while they are. */
    fun track(constraints: Constraints): Flow<Any?>
}
