// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package flowinternal

/** Marker objects of the flow internals. */
object Symbols {
    /** Stands for a null value inside a state flow. */
    @JvmField val nullValue: Any = Any()
}
