package app.util

import android.view.View

object ViewUtils {
    /** Runs [action] with the clicked view on each click of [view]. */
    fun <T : View> setOnClick(view: T, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
