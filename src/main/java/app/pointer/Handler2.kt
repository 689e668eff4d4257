package app.pointer

import app.changes.Request
import app.event.DecoderResult
import app.layout.Data

/**
 * A node of the pointer-input hit path: the pointer ids it tracks and the modifier it serves;
 * dispatch hands it an event and tells whether it (or a child) handled it.
 */
interface Handler2 {
    val ids: Collection<Long>
    val modifier: Target

    fun dispatch(changes: Request, coordinates: Data, event: DecoderResult, inBounds: Boolean): Boolean

    /** Drops the children whose modifiers were detached. */
    fun removeDetached()

    /** Cancels the pointer input in progress. */
    fun cancel()

    /** The pointer-input modifier a handler serves: attached while it is part of the layout. */
    interface Target {
        val attached: Boolean
    }
}
