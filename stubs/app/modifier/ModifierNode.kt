// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package modifier

/** A node of a modifier chain; isAttached tells whether it is part of a live layout tree. */
typealias ModifierNode = androidx.compose.ui.Modifier.Node
