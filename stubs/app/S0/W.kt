// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package S0

import java.util.WeakHashMap

/** View helpers: [a] holds the views' running property animators. */
object W {
    @JvmField
    val a = WeakHashMap<Any?, Any?>()
}
