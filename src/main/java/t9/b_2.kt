package t9

/**
 * A map being built (kotlin's MapBuilder, R8 name): [m] refuses changes once [c] (read-only) is
 * set, [b] is the size, and [d] the shared empty built map.
 */
class b_2(initialCapacity: Int) : AbstractMutableMap<Any?, Any?>() {
    private val backing = LinkedHashMap<Any?, Any?>(initialCapacity)

    @JvmField var c: Boolean = false

    val b: Int get() = backing.size

    fun m() {
        if (c) throw UnsupportedOperationException()
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = if (c) java.util.Collections.unmodifiableMap(backing).entries as MutableSet<MutableMap.MutableEntry<Any?, Any?>> else backing.entries

    override fun put(key: Any?, value: Any?): Any? {
        m()
        return backing.put(key, value)
    }

    companion object {
        @JvmField val d: b_2 = b_2(0).also { it.c = true }
    }
}
