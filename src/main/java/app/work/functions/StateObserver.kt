package app.work.functions

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap

/**
 * Observes the state reads of scopes: while a scope runs, currentMap is the map of the observed
 * callback and each read is recorded for the scope (mapsLock guards the maps).
 */
class StateObserver {
    val mapsLock = Any()
    var currentMap: ObservedScopeMap? = null

    /** The reads of the scopes of one callback. */
    class ObservedScopeMap {
        /** The scope running now, the token of its pass and the reads it made so far. */
        var currentScope: Any? = null
        var currentToken = 0
        var currentReads: MutableObjectIntMap<Any?>? = null

        /** Each scope's reads, value to the token of the pass that read it. */
        val scopeToReads = MutableScatterMap<Any, MutableObjectIntMap<Any?>>()

        /** Each read value's scopes. */
        val valueToScopes = MutableScatterMap<Any?, MutableSet<Any>>()

        /** Records that [scope] read [value] in the pass [token]. */
        fun recordRead(value: Any?, token: Int, scope: Any, reads: MutableObjectIntMap<Any?>) {
            val previous = reads.getOrDefault(value, -1)
            reads.set(value, token)
            if (previous == -1) {
                valueToScopes.getOrPut(value) { HashSet() }.add(scope)
            }
        }
    }
}
