// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package layout

/**
 * A line children report for their parents to align on; merge picks the value kept when two
 * positions of the same line meet (e.g. the first baseline keeps the smaller one).
 */
class AlignmentLine(val merger: (Int, Int) -> Int) {
    fun merge(position1: Int, position2: Int): Int = merger(position1, position2)
}

/** A measured child that a placement scope puts at a position. */
open class Placeable {
    var x = 0
        private set
    var y = 0
        private set
    var isPlaced = false
        private set

    open fun placeAt(x: Int, y: Int) {
        this.x = x
        this.y = y
        isPlaced = true
    }
}

/** The scope children are placed in. */
class Placement {
    companion object {
        /** Places [placeable] at the scope's origin. */
        @JvmStatic
        fun place(scope: Placement, placeable: Placeable) {
            placeable.placeAt(0, 0)
        }
    }
}
