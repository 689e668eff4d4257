package app.common

import androidx.lifecycle.Observer

/**
 * Observes LiveData of one-time [Event]s: each event's content goes to [onEvent] the first time it
 * is seen; an event already handled, or a null value, is skipped.
 */
class EventObserver<T>(private val onEvent: (T) -> Any?) : Observer<Event<T>?> {
    override fun onChanged(value: Event<T>?) {
        value?.getContentIfNotHandled()?.let { onEvent(it) }
    }
}
