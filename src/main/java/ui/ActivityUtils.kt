package ui

import android.app.Activity

/** Screen helpers under the name the video screen uses. */
object ActivityUtils {
    /** Closes [activity] (the screen's close event). */
    fun handle(activity: Activity) {
        activity.finish()
    }
}
