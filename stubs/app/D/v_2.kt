// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package D

/** Two parts held together: [c] and [d]. */
class v_2(@JvmField val c: Any?, @JvmField val d: Any?)
