// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package compose.platform

import app.semantics.PropertyHolder

/** A compose view's semantics owner: [a] gives the root node of the unmerged tree. */
interface SemanticsRoot {
    fun a(): PropertyHolder
}
