// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package components

import com.google.firebase.components.Qualified

/** One dependency of a component: the type it needs, its cardinality (2 = a set) and injection (0 = direct). */
class Dependency(
    @JvmField val target: Qualified<*>,
    @JvmField val cardinality: Int,
    @JvmField val injection: Int,
)

/** A component: the types it provides, the dependencies it has and its kind (0 = the single provider of its types). */
class ComponentSpec(
    @JvmField val providedTypes: Set<Qualified<*>>,
    @JvmField val dependencies: Set<Dependency>,
    @JvmField val kind: Int,
) {
    override fun toString(): String = "Component<$providedTypes>{$kind, deps=$dependencies}"
}

/** Map key of the cycle check: a provided type, single or as a member of a set. */
data class DependencyKey(val type: Qualified<*>, val multi: Boolean)

/** A component in the dependency graph with its edges in both directions. */
class ComponentNode(@JvmField val component: ComponentSpec) {
    @JvmField val dependencies: MutableSet<ComponentNode> = HashSet()
    @JvmField val dependents: MutableSet<ComponentNode> = HashSet()
}

/** A failure of the component graph; [kind] tells which check raised it. */
class ComponentException(message: String, @JvmField val kind: Int) : RuntimeException(message)
