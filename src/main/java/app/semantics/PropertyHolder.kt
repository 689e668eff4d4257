package app.semantics

/** A node of the semantics tree: its [id] and its semantic [properties]. */
interface PropertyHolder {
    val id: Int
    val properties: Properties

    /** The semantic properties of a node, by key; iterating gives the key/value entries. */
    class Properties(@JvmField val map: MutableMap<Any?, Any?>) : Iterable<Map.Entry<Any?, Any?>> {
        override fun iterator(): Iterator<Map.Entry<Any?, Any?>> = map.entries.iterator()
    }
}
