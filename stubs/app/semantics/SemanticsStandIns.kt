// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package semantics

/** A key of a semantics property; each key created is counted in SemanticsSetup.keyCount. */
class SemanticsPropertyKey<T>(val name: String) {
    init {
        SemanticsSetup.keyCount++
    }

    override fun toString(): String = "SemanticsPropertyKey: $name"
}

/** The semantics properties set on a node, by key. */
class SemanticsConfiguration {
    val props: MutableMap<SemanticsPropertyKey<*>, Any?> = LinkedHashMap()
}

/** An accessibility action: its label and the action run for it. */
class AccessibilityAction<T>(val label: String?, val action: T?) {
    override fun equals(other: Any?): Boolean =
        other is AccessibilityAction<*> && label == other.label && action == other.action

    override fun hashCode(): Int = (label?.hashCode() ?: 0) * 31 + (action?.hashCode() ?: 0)

    override fun toString(): String = "AccessibilityAction(label=$label, action=$action)"
}

/** The known semantics property keys. */
object SemanticsProperties {
    @JvmField
    val contentDescription = SemanticsPropertyKey<List<String>>("ContentDescription")
}

/** Counts the semantics property keys created so far. */
object SemanticsSetup {
    @JvmField
    var keyCount = 0
}
