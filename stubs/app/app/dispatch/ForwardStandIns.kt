// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// (ForwardRunnable's owner and its dispatcher's active item.)
package app.dispatch

/** An item holding a [value]: [applyValue] sets it, [adjustValue] moves it by a step. */
open class Item {
    @JvmField
    var value: Int = 0

    open fun applyValue(value: Int) {
        this.value = value
    }

    open fun adjustValue(delta: Int) {
        this.value += delta
    }
}

/** The owner of a ForwardRunnable: its [session] holds the Dispatcher (in its field d). */
class Sink(@JvmField val session: android.support.v4.media.session.y_2)
