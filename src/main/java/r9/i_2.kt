package r9

/** Kotlin's Pair (shrunk name), as the account forms receive a field index with its message. */
typealias i_2 = Pair<*, *>
