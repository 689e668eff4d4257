package app.livedata

import androidx.lifecycle.Observer
import app.common.Event

/**
 * Observes a LiveData by handing each value to [handler]. A one-time [Event] is unwrapped: its
 * content is handed over once, and an event already handled is skipped.
 */
class LiveDataObserver(private val handler: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is Event<*>) {
            if (!value.hasBeenHandled) handler(value.getContentIfNotHandled())
        } else {
            handler(value)
        }
    }
}
