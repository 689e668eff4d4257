package androidx.core.app

import android.content.Context

/** AppOpsManagerCompat's API 29 part (R8 name): [a] is the op package name of [Context]. */
object e_2 {
    @JvmStatic
    fun a(context: Context): String = context.opPackageName
}
