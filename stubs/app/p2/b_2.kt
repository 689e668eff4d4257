// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package p2

/** Room's EntityInsertionAdapter (R8 name): [f] inserts one entity; this stand-in keeps what it is given. */
class b_2 {
    val inserted = mutableListOf<Any?>()

    fun f(entity: Any?) {
        inserted.add(entity)
    }
}
