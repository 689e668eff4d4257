package app.capture

import androidx.collection.MutableIntObjectMap
import app.ui.SemanticsSnapshot
import compose.platform.ComposePositionOwner
import app.semantics.PropertyHolder

/**
 * Reports the text changes of a compose view's semantics nodes: keeps a snapshot per node id from
 * the last pass and the root's snapshot, and is told which nodes exist now.
 */
interface SemanticsChangeTracker {
    fun isActive(): Boolean

    /** Snapshots of the last pass, by node id. */
    val previousSnapshots: MutableIntObjectMap<Any?>
    val view: ComposePositionOwner
    var rootSnapshot: SemanticsSnapshot
    var changesPending: Boolean

    fun checkAddedNodes(node: PropertyHolder, snapshot: SemanticsSnapshot)
    fun checkRemovedNodes(node: PropertyHolder, snapshot: SemanticsSnapshot)

    /** The nodes shown now, by id (an open-addressing map: metadata words of eight control bytes). */
    fun currentNodes(): NodeMap

    fun sendTextChanged(id: Int, text: String)

    /** Current nodes by id: [keys] and [values] by slot, [metadata] one control byte per slot (below 0x80: occupied). */
    interface NodeMap {
        val keys: IntArray
        val values: Array<Any?>
        val metadata: LongArray

        fun get(key: Int): Any?
    }
}
