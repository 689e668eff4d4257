package app.components

import app.lifecycle.ViewModelLazy

/** Makes the component a builder (ViewModelLazy) describes. */
interface ComponentContainer {
    fun create(builder: ViewModelLazy): Any?
}

/** Registers components with a runtime (the builder keeps which registrar made it). */
interface ComponentRegistrar

/**
 * The components known to a runtime: [components] their dependency records, [interops] the
 * interop types in use, and [container] the container that makes them.
 */
class ComponentRuntime(
    @JvmField val container: ComponentContainer,
    @JvmField val components: Set<DependencyRecord>,
    @JvmField val interops: Set<Any?>,
)

/** A dependency on an instance of [type]. */
class Dependency(@JvmField val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>): Dependency = Dependency(type)
    }
}

/**
 * One [dependency] with its [kind] (0 required, 2 a set, else optional) and [mode] (2 deferred,
 * else direct).
 */
class DependencyRecord(@JvmField val dependency: Dependency, @JvmField val kind: Int, @JvmField val mode: Int)
