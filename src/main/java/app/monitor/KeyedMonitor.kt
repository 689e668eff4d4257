package app.monitor

/** The cross-process side of a KeyedLock: the monitor of one [key]. */
class KeyedMonitor(@JvmField val key: String)
