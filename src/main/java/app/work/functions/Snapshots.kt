package app.work.functions

/** An immutable set of snapshot ids; set returns a copy that also holds the id. */
class IdSet private constructor(private val ids: Set<Int>) {
    fun set(id: Int): IdSet = if (id in ids) this else IdSet(ids + id)

    companion object {
        @JvmField
        val EMPTY = IdSet(emptySet())
    }
}

/** The global snapshot bookkeeping: ids are handed out and recorded as open under lock. */
object SnapshotGlobals {
    @JvmField
    val lock = Any()

    @JvmField
    var nextId = 1

    @JvmField
    var openIds: IdSet = IdSet.EMPTY
}

/** A snapshot of the global state: its id and the ids it does not see. */
open class Snapshot(private val id: Int, val invalid: IdSet) {
    fun getId(): Int = id
}

/** A snapshot that only reads; readObserver is told of every state read in it. */
class ReadOnlySnapshot(id: Int, invalid: IdSet, val readObserver: (Any?) -> Any?) : Snapshot(id, invalid)
