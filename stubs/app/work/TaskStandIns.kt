// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package work

/** WorkManager's WorkSpec and WorkGenerationalId. */
typealias TaskSpec = androidx.work.impl.model.WorkSpec
typealias TaskId = androidx.work.impl.model.WorkGenerationalId
