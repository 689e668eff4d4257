package app.pool

/** Gives back a pooled list once its user is done with it. */
interface PoolTracker {
    fun clearList(value: Any?)
}
