package app.vector

import app.pointer.Handler2

/** A growable array of hit handlers: items holds them in its first size slots. */
class Set2(@JvmField var items: Array<Handler2?>) {
    @JvmField
    var size = 0

    /** Removes the handler at [index], moving the later ones down. */
    fun removeAt(index: Int): Handler2? {
        val removed = items[index]
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        items[--size] = null
        return removed
    }
}
