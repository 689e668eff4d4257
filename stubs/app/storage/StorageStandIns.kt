// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package storage

/** The terminal state of a store: the failure that ended it. */
class FinalState(val finalException: Throwable)

/** An open connection to a store's backing storage. */
interface StorageConnection {
    fun close()
}

/** Where a store publishes its state for its readers. */
class Downstream {
    @Volatile
    var state: Any? = null
        private set

    fun publish(state: Any) {
        this.state = state
    }
}

/** A data store: its published state, and the storage connection opened on first use. */
class StoreImpl(openConnection: () -> StorageConnection) {
    val downstream = Downstream()
    val connection: Lazy<StorageConnection> = lazy(openConnection)
}
