package support

import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix

/** Hilt's fragment getContext() fix flag, as the sign-up page reads it. */
object ViewFinder {
    /** True when the app turned Hilt's fragment getContext() fix off. */
    @JvmStatic
    fun isContextFixDisabled(context: Context?): Boolean =
        FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
}
