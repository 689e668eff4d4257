// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package f6

import O6.o_2

/** A session whose calls are queued by method name with their tasks. */
class b_2 {
    @JvmField val calls = ArrayList<Pair<String, o_2?>>()

    companion object {
        /** Queues the call [method] with [task] on [session]. */
        @JvmStatic
        fun f(session: b_2, method: String, task: o_2?) {
            session.calls.add(method to task)
        }
    }
}

/** Holds the session [g]. */
class x_2(@JvmField val g: Any?)
