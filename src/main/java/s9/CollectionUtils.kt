package s9

/** kotlin's collection helpers (R8 name) as the Java click handlers call them. */
object CollectionUtils {
    /** The element of [list] at [index], or null when the index is out of range. */
    @JvmStatic
    fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
}
