package listeners

import android.app.Activity
import android.util.TypedValue
import com.g2.app.R

/**
 * An installer picked by [kind] for [target]. Kind 13: the launch screen's splash hand-over,
 * where the launch theme's window background is the splash and [install] moves the activity on
 * to the theme that theme names as postSplashScreenTheme, before any view is inflated.
 */
open class ListenerBinding(val kind: Int, val target: Any) {

    open fun install() {
        when (kind) {
            13 -> applyPostSplashTheme(target as Activity)
            else -> throw IllegalArgumentException("Unknown installer kind $kind")
        }
    }

    /** Sets the theme the current theme names as postSplashScreenTheme, if it names one. */
    protected fun applyPostSplashTheme(activity: Activity) {
        val value = TypedValue()
        if (activity.theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId)
        }
    }
}
