// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package collection

/** A mutable object-to-int map (a scope's reads and the token of the pass that read them). */
typealias ObjectIntMap<K> = androidx.collection.MutableObjectIntMap<K>

/** An object list of any element type (its toString prints a self-reference as "(this)"). */
typealias ObjectList = androidx.collection.ObjectList<*>

/** An object set of any element type (its toString prints a self-reference as "(this)"). */
typealias ObjectSet = androidx.collection.ScatterSet<*>
