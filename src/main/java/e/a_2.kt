package e

/**
 * A callback for the result of an activity or picker launched for a result (androidx's
 * ActivityResultCallback under its shrunk name): [b] receives the result.
 */
fun interface a_2<T> {
    fun b(result: T)
}
