// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Ua

/** Options being built; [e] is their extra component. */
class g_2 {
    @JvmField
    var e: Any? = null
}

/** The core built from [options] and [config]. */
class a_2(@JvmField val options: g_2, @JvmField val config: g_2)

/** The instance wrapping [core]. */
class b_2(@JvmField val core: a_2)
