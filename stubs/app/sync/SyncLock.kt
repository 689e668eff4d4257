// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package sync

/** A plain object used as a monitor. */
class SyncLock
