// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// (ForwardRunnable's owner and its dispatcher's active item.)
package app.dispatch

/** An item holding a [value]: [applyValue] sets it, [adjustValue] moves it by a step. */
open class Item {
    @JvmField
    var value: Int = 0

    /** What tells items apart. */
    @JvmField
    var id: String = ""

    /** The categories the item offers; a selector matches when it names one of them. */
    @JvmField
    val categories = ArrayList<String>()

    /** Whether this is the primary (default) item. */
    var isPrimary: Boolean = false

    /** The source that publishes this item (null when unknown). */
    var owner: Any? = null

    fun matches(selector: Collection<String>?): Boolean = selector == null || selector.any { it in categories }

    open fun applyValue(value: Int) {
        this.value = value
    }

    open fun adjustValue(delta: Int) {
        this.value += delta
    }
}

/** The owner of a ForwardRunnable: its [session] holds the Dispatcher (in its field d). */
class Sink(@JvmField val session: android.support.v4.media.session.y_2)
