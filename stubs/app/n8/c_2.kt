// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package n8

/** A component of [owner] ([kind] picks the variant). */
class c_2(@JvmField val kind: Int, @JvmField val owner: Any?)
