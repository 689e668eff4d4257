package s9

/** kotlin's array helpers (R8 name): [y] views an array as a fixed-size list. */
object m_2 {
    @JvmStatic
    fun y(elements: Array<out Any?>): List<Any?> = elements.asList()
}

/** kotlin's shared empty list (R8 name), as [a]. */
object s_2 {
    @JvmField val a: List<Any?> = emptyList()
}

/** An array seen as a read-only collection (kotlin's ArrayAsCollection, R8 name). */
class k_2(private val values: Array<out Any?>, @Suppress("unused") private val isVarargs: Boolean) :
    Collection<Any?> by values.asList()
