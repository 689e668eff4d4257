package state

import androidx.lifecycle.Observer
import app.common.Event

/**
 * Observer for the view models' state live data. A value wrapped in an [Event] is handed on once
 * (a value already handled, or a null content, is skipped); any other non-null value is handed on
 * as it is.
 */
class StateObserver(private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (value) {
            null -> Unit
            is Event<*> -> value.getContentIfNotHandled()?.let { callback(it) }
            else -> callback(value)
        }
    }
}
