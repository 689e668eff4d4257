// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package M3

/** A releasable resource. */
interface a_2

/** Two lists of pending releases swapped under the lock [a]: new ones go to [c], [d] is being released. */
class b_2 {
    @JvmField val a = Any()
    @JvmField var c: Any? = ArrayList<Any?>()
    @JvmField var d: Any? = ArrayList<Any?>()
}
