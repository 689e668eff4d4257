// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package vector

/** A growable vector of layout nodes. */
typealias NodeVector = androidx.compose.runtime.collection.MutableVector<node.LayoutNode>
