package app.constraints.trackers

import kotlinx.coroutines.flow.Flow

/** Tracks one device condition: its current [state] and the [states] it goes through. */
interface Tracker {
    val state: Any?
    val states: Flow<Any?>
}
