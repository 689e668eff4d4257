/*
 * Maps view index i to array[start + i], so the view shares storage with the array and sees later
 * changes to it. The bounds are taken as given, so 0 <= start <= end <= array.size must hold.
 */
package app.primitives

import java.util.AbstractList
import java.util.RandomAccess

/** A fixed-size List<Int> view of array[start until end]; set writes through to the array. */
class IntArrayList(
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val array: IntArray,
) : AbstractList<Int>(), RandomAccess {

    override val size: Int get() = end - start

    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index $index, size $size")
        return array[start + index]
    }

    override fun set(index: Int, element: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index $index, size $size")
        val old = array[start + index]
        array[start + index] = element
        return old
    }

    override fun contains(element: Int): Boolean = indexOf(element) >= 0

    override fun indexOf(element: Int): Int {
        // Scans array positions and converts a hit back to a view index. For array [5,7,7,9,7]
        // with start 2 and end 5, looking for 7 hits i = 2 and returns 0.
        for (i in start until end) if (array[i] == element) return i - start
        return -1
    }

    override fun lastIndexOf(element: Int): Int {
        // Scans backward so the last match wins; in the same example it hits i = 4 and returns 2.
        for (i in end - 1 downTo start) if (array[i] == element) return i - start
        return -1
    }
}
