package app.storage

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Batches changed keys for a store: [keys] holds the pending values and is marked while they are
 * unwritten; [pendingTask] is the scheduled write, if any. The write goes to [owner].store under
 * [owner].name, with [kind].
 */
interface PendingKeysWriter {
    val pendingTask: AtomicReference<Any?>
    val keys: AtomicMarkableReference<Map<Any?, Any?>>
    val owner: Owner
    val kind: Int

    /** The store the keys are written to and the name they are written under. */
    interface Owner {
        val store: Any
        val name: String
    }
}
