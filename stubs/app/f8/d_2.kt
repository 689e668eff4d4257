// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package f8

/** Animated drawable helpers ([kind] picks the variant). */
class d_2(@JvmField val kind: Int)
