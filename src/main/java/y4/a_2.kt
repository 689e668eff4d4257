package y4

import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix

/** Hilt's FragmentGetContextFix under its shrunk name: [g] tells whether the getContext fix is off for [context]. */
object a_2 {
    @JvmStatic
    fun g(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
}
