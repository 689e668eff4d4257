package app.pool

/**
 * A pool of reusable instances (the androidx Pools.Pool contract, open to nullable elements):
 * acquire() hands out a pooled instance or null when empty; release() takes one back and returns
 * false when the pool is full.
 */
interface ObjectPool<T> {
    fun acquire(): T?

    fun release(instance: T): Boolean
}
