package navigation

import android.app.Activity

/** Closes [activity] (the screen is left, as with back). */
fun closeActivity(activity: Activity) {
    activity.finish()
}
