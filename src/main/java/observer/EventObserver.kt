package observer

import androidx.lifecycle.Observer
import app.common.Event

/** Observes one-time [Event]s: [handler] gets each event's content the first time it is seen. */
class EventObserver<T>(private val handler: (T) -> Any?) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        val content = value.getContentIfNotHandled() ?: return
        handler(content)
    }
}
