// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.schemautil

import app.schema.SchemaNode

object SchemaUtils {
    /** The node followed by its parts, depth first. */
    @JvmStatic
    fun combine(node: SchemaNode, parts: List<SchemaNode>): List<SchemaNode> {
        val result = ArrayList<SchemaNode>()
        result.add(node)
        for (part in parts) {
            result.addAll(combine(part, part.parts))
        }
        return result
    }
}
