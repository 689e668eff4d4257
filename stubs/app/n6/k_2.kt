// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package n6

/**
 * Receives session events of three kinds. A receiver that has nothing to do for a kind keeps the
 * default, which ignores the event (TypedDelegate handles none of them).
 */
interface k_2 {
    fun b(event: Any?) {}

    fun f(event: Any?) {}

    fun k(event: Any?) {}
}
