package s9

/** kotlin's AbstractMutableList (R8 name), the base of the array-backed list builders. */
typealias g_2<E> = kotlin.collections.AbstractMutableList<E>
