package Q1

/**
 * One row of PRAGMA foreign_key_list: column [fromColumn] of foreign key [id] refers to
 * [toColumn]; [sequence] is the column's place in a composite key. Rows sort by id, then sequence.
 */
data class h(
    val id: Int,
    val sequence: Int,
    val fromColumn: String,
    val toColumn: String,
) : Comparable<h> {
    override fun compareTo(other: h): Int {
        val byId = id - other.id
        return if (byId == 0) sequence - other.sequence else byId
    }
}
