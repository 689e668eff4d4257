// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package node

import layout.AlignmentLine

/** A node of the layout tree. */
class LayoutNode

/**
 * One layer of a layout node's measuring and drawing chain; wrappedBy is the layer around it
 * (null at the outermost one). alignmentLinesMap holds the positions of the lines it measured.
 */
class Coordinator(val wrappedBy: Coordinator?) {
    val alignmentLinesMap = HashMap<AlignmentLine, Int>()
}

/** A layout that owns alignment lines: its own lines, its inner coordinator and its placement state. */
interface AlignmentOwner {
    fun isPlaced(): Boolean
    fun getAlignmentLines(): AlignmentLines
    fun layoutChildren()
    fun getInnerCoordinator(): Coordinator
}

/**
 * The alignment lines an owner collects from its children. dirty is set when they must be
 * recomputed (by layoutChildren) before lineMap is read.
 */
class AlignmentLines(val owner: Any?) {
    var dirty = false
    val lineMap = HashMap<AlignmentLine, Int>()

    /** The lines [coordinator] measured, with their positions. */
    fun linesOf(coordinator: Coordinator): Map<AlignmentLine, Int> = coordinator.alignmentLinesMap

    /** The position of [line] as [coordinator] measured it. */
    fun positionOf(coordinator: Coordinator, line: AlignmentLine): Int =
        coordinator.alignmentLinesMap[line] ?: throw IllegalStateException("Alignment line $line not measured by $coordinator")

    companion object {
        /**
         * Adds [line] at [position] (as seen by [coordinator]) to [lines]; a line already there is
         * merged with the new position by the line's merge rule.
         */
        @JvmStatic
        fun addLine(lines: AlignmentLines, line: AlignmentLine, position: Int, coordinator: Coordinator) {
            val existing = lines.lineMap[line]
            lines.lineMap[line] = if (existing == null) position else line.merge(existing, position)
        }
    }
}
