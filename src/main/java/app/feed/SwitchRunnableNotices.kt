package app.feed

import android.util.Log

/*
 * The names SwitchRunnable's popup actions (kinds 0 and 1) use.
 */

/** The view model of the screen that shows the announcement popup (the main screen's). */
typealias AnnouncementViewModel = HomeViewModel2

/** Logs that the popup [name] was acted on. */
fun BaseViewModel.logPopup(name: String) {
    Log.i("Popup", name)
}
