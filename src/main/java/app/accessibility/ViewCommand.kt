package app.accessibility

import android.view.View

/** An accessibility action on [view]; true when it was handled. */
interface ViewCommand {
    fun perform(view: View): Boolean
}
