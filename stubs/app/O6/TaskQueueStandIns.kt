// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package O6

/** A callback queue: [d] runs under the lock [c]. */
class m_2(@JvmField val c: Any, @JvmField val d: Any?)

/** A pending callback list that [j] flushes. */
open class c_2 {
    private val pending = ArrayList<Runnable>()

    fun add(task: Runnable) {
        pending.add(task)
    }

    fun j() {
        val tasks = ArrayList(pending)
        pending.clear()
        tasks.forEach { it.run() }
    }
}
