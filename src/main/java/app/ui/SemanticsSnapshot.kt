package app.ui

import app.semantics.PropertyHolder

/**
 * A copy of what a semantics [node] held at one pass, kept to diff the next pass against:
 * its properties. [currentNodes] is the pass's map of nodes by id.
 */
class SemanticsSnapshot(node: PropertyHolder, currentNodes: Any?) {
    @JvmField
    val properties: PropertyHolder.Properties = PropertyHolder.Properties(LinkedHashMap(node.properties.map))
}
