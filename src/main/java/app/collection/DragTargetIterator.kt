package app.collection

/** Iterates the elements of [collection] in its order. */
class DragTargetIterator(collection: Collection<*>) : Iterator<Any?> {
    private val iterator = collection.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? = iterator.next()
}
