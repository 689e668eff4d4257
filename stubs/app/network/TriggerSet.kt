// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package network

/** A stored network requirement: [wrapped] is the platform NetworkRequest, or null for none. */
class TriggerSet(@JvmField val wrapped: Any?) {
    override fun equals(other: Any?): Boolean = other is TriggerSet && other.wrapped == wrapped

    override fun hashCode(): Int = wrapped?.hashCode() ?: 0

    override fun toString(): String = "TriggerSet(wrapped=$wrapped)"
}
