package app.layout

/** A laid-out item that can report where it was placed. */
interface PropertyHolder {
    fun layoutInfo(): LayoutInfo

    /** Placement of an item. */
    interface LayoutInfo {
        /** The item's position as an (x, y) pair of floats packed into a Long (see app.math.PointPacking). */
        fun position(): Long
    }
}
