package nav

import android.app.Activity

/** Where a screen goes when it cannot go on. */
object Navigator {
    /** A screen whose content failed to load is left, back to the one that opened it. */
    @JvmStatic
    fun navigate(activity: Activity) {
        activity.finish()
    }
}
