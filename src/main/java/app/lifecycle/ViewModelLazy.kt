package app.lifecycle

import app.components.ComponentRegistrar

/**
 * What a component needs, sorted by how: [required], [optional], [sets] and [deferred]
 * dependencies, and the [registrar] that declared it. [kind] says which builder this is.
 */
class ViewModelLazy(@JvmField val kind: Int) {
    @JvmField
    var required: Set<*> = emptySet<Any?>()

    @JvmField
    var optional: Set<*> = emptySet<Any?>()

    @JvmField
    var sets: Set<*> = emptySet<Any?>()

    @JvmField
    var deferred: Set<*> = emptySet<Any?>()

    @JvmField
    var registrar: ComponentRegistrar? = null
}
