// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package C2

/** A toolbar's menu item listener; [b] is its toolbar. */
class d_2(@JvmField val b: Any?)

/** A toolbar action bar's menu listener; [b] is its action bar. */
class c_2(@JvmField val b: Any?)
