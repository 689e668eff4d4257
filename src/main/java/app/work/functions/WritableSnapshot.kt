package app.work.functions

/**
 * A snapshot that can be written to: readObserver is told of every state read in it and
 * writeObserver of every state written.
 */
class WritableSnapshot(
    id: Int,
    invalid: IdSet,
    val readObserver: (Any?) -> Any?,
    val writeObserver: (Any?) -> Any?,
) : Snapshot(id, invalid)
