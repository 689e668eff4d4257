// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.schema

/** A node of a schema tree and its [parts]. */
class SchemaNode(@JvmField val parts: List<SchemaNode>)
