// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package cache

/** The size-bounded cache the font resolver keeps its results in: androidx.collection's LruCache. */
typealias LruCache<K, V> = androidx.collection.LruCache<K, V>
