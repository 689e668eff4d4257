// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package traversal

/** A node that starts a traversal of the nodes below it. */
typealias TraversalRoot = androidx.compose.ui.node.TraversableNode
