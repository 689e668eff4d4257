// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package B3

import java.io.Closeable

/** A shared, closeable reference to a pipeline result. */
open class b_2 : Closeable {
    @Volatile
    private var closed = false

    val isValid: Boolean
        get() = !closed

    override fun close() {
        closed = true
    }

    companion object {
        /** Whether [ref] is an open reference. */
        @JvmStatic
        fun o(ref: b_2?): Boolean = ref != null && ref.isValid

        /** Closes [ref] if there is one. */
        @JvmStatic
        fun d(ref: b_2?) {
            ref?.close()
        }
    }
}
