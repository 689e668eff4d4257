// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package R0

/** androidx.core.util.Pair under its shrunk name: [a] the first value, [b] the second. */
class b_2(@JvmField val a: Any?, @JvmField val b: Any?)
