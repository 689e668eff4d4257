// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package r

/**
 * An open-addressing hash map laid out in groups of 8 slots: [a] holds one control byte per slot
 * (0x80 empty, 0xFE deleted, 0xFF the end sentinel, below 0x80 a full slot and its hash's low 7
 * bits), [b] the keys and [c] the values. The last group holds 7 slots and the sentinel.
 */
class y_2<K, V>(initialCapacity: Int = 7) {
    @JvmField var a: LongArray = LongArray(0)
    @JvmField var b: Array<Any?> = arrayOfNulls(0)
    @JvmField var c: Array<Any?> = arrayOfNulls(0)
    private var capacity = 0
    private var size = 0
    private var deleted = 0

    init {
        allocate(normalize(initialCapacity))
    }

    val isEmpty: Boolean
        get() = size == 0

    private fun normalize(n: Int): Int {
        var cap = 7
        while (cap < n) cap = cap * 2 + 1
        return cap
    }

    private fun allocate(newCapacity: Int) {
        capacity = newCapacity
        a = LongArray((newCapacity + 15) / 8) { -0x7f7f7f7f7f7f7f80L }
        writeControl(newCapacity, 0xFF)
        b = arrayOfNulls(newCapacity)
        c = arrayOfNulls(newCapacity)
        size = 0
        deleted = 0
    }

    private fun readControl(index: Int): Int = ((a[index shr 3] ushr ((index and 7) shl 3)) and 0xFFL).toInt()

    private fun writeControl(index: Int, value: Int) {
        val shift = (index and 7) shl 3
        val group = index shr 3
        a[group] = (a[group] and (0xFFL shl shift).inv()) or (value.toLong() shl shift)
    }

    private fun hashOf(key: Any?): Int {
        val h = (key?.hashCode() ?: 0) * -0x3361d2af
        return h xor (h shl 16)
    }

    /** The slot of [key], or -1. */
    private fun find(key: Any?): Int {
        val hash = hashOf(key)
        val h2 = hash and 0x7F
        var index = ((hash ushr 7) and Int.MAX_VALUE) % capacity
        for (probe in 0 until capacity) {
            val control = readControl(index)
            if (control == 0x80) return -1
            if (control == h2 && b[index] == key) return index
            index = (index + 1) % capacity
        }
        return -1
    }

    /**
     * The slot of [key] when it is present; otherwise a slot is claimed for it and its bitwise
     * inverse is returned (the caller stores the key in b and the value in c).
     */
    fun d(key: Any?): Int {
        val found = find(key)
        if (found >= 0) return found
        if ((size + deleted + 1) * 8 > capacity * 7) {
            val oldKeys = b
            val oldValues = c
            val oldCapacity = capacity
            val oldControls = IntArray(oldCapacity) { readControl(it) }
            allocate(if (size * 2 >= capacity) capacity * 2 + 1 else capacity)
            for (i in 0 until oldCapacity) {
                if (oldControls[i] < 0x80) {
                    val slot = d(oldKeys[i]).inv()
                    b[slot] = oldKeys[i]
                    c[slot] = oldValues[i]
                }
            }
        }
        val hash = hashOf(key)
        var index = ((hash ushr 7) and Int.MAX_VALUE) % capacity
        while (true) {
            index %= capacity
            val control = readControl(index)
            if (control == 0x80 || control == 0xFE) {
                if (control == 0xFE) deleted--
                writeControl(index, hash and 0x7F)
                size++
                return index.inv()
            }
            index++
        }
    }

    /** The value of [key], or null. */
    @Suppress("UNCHECKED_CAST")
    fun e(key: Any?): V? {
        val index = find(key)
        return if (index < 0) null else c[index] as V?
    }

    /** Removes [key]; returns its value, or null. */
    fun g(key: Any?): V? {
        val index = find(key)
        if (index < 0) return null
        @Suppress("UNCHECKED_CAST")
        val value = c[index] as V?
        h(index)
        return value
    }

    /** Empties the slot at [index]. */
    fun h(index: Int) {
        if (readControl(index) >= 0x80) return
        writeControl(index, 0xFE)
        b[index] = null
        c[index] = null
        size--
        deleted++
    }
}

/** A set (a(x) adds, j(x) removes, g() tells whether it is empty). */
class B_2<E> {
    private val items = LinkedHashSet<E>()

    fun a(element: E): Boolean = items.add(element)

    fun j(element: E): Boolean = items.remove(element)

    fun g(): Boolean = items.isEmpty()
}
