/*
 * Dispatches on mode: 0 creates a writable snapshot under a newly allocated id, and any other mode
 * runs first, then second, on the argument and returns Unit.
 */
package app.work.functions

class PairedFunction
constructor(val first: (Any?) -> Any?,
            val second: (Any?) -> Any?,
            val mode: Int)  : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (mode) {

        0 -> {
            val invalid = p1 as IdSet
            // The id is taken under the shared lock, so concurrent callers never get the same id.
            val id: Int = synchronized(SnapshotGlobals.lock) {
                SnapshotGlobals.nextId++
            }
            WritableSnapshot(id, invalid, first, second)
        }

        1 -> {
            val t = first.invoke(p1)
            val t2 = second.invoke(p1)

            Unit
        }

        else -> {
            val t = first.invoke(p1)
            val t2 = second.invoke(p1)

            Unit
        }
    }
}
