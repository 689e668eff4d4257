// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package C4

import java.util.concurrent.ConcurrentLinkedQueue

/** A pool of reusable entries ([b]); [l] makes a new one. */
open class c_2 {
    @JvmField val b: Any = ConcurrentLinkedQueue<Any?>()

    open fun l(): Any? = Any()
}
