package app.common

import android.app.Activity

/** A screen's close event (the view model's closeScreen, a Unit event) handled: the screen is left. */
object ActivityEvents {
    @JvmStatic
    fun handle(activity: Activity) = navigation.closeActivity(activity)
}
