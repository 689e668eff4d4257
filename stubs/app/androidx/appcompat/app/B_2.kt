// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.app

import android.content.Context

/** The compat delegate of one activity or dialog; [k] is its context. */
open class B_2(@JvmField var k: Context?) : o_2()
