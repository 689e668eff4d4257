package ref

import java.lang.ref.WeakReference

/**
 * A weak handle on the screen a player callback reports to: [handler] is null once the screen is
 * gone, so the callback does nothing then.
 */
class HandlerRef(target: Any) {
    private val reference = WeakReference(target)

    val handler: Handle? get() = reference.get()?.let { Handle(it) }

    /** The screen itself. */
    class Handle(val target: Any)
}
