package app.feed

import android.util.Log
import app.common.Event as OneTimeEvent

/*
 * The names SwitchRunnable's popup actions (kinds 0 and 1) use.
 */

/** The view model of the screen that shows the announcement popup (the main screen's). */
typealias AnnouncementViewModel = HomeViewModel2

/**
 * Hands the popup [name] on as the view model's one-time event: a screen observing it opens the plan
 * page with it as the source ("level_up_from"), as the reader's handler 3 does.
 */
fun BaseViewModel.logPopup(name: String) {
    Log.i("Popup", name)
    _event.postValue(OneTimeEvent(name))
}
