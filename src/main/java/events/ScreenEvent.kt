package events

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A screen view reported to every registered tracker; [kind] tells which screen it was
 * (0: the comic detail, whose [value] is the comic id, null without one; 2: the account screen,
 * whose [value] is the AuthMode page it opened on, null for sign-in; 4: the launch screen; 5: the
 * plan screen).
 */
class ScreenEvent(val kind: Int, val value: Any? = null) {

    /** The account screen reports its screen view under this name. */
    fun log() = send()

    fun send() {
        val (screenClass, screenName) = when (kind) {
            0 -> "IntroActivity" to "intro"
            5 -> "PlanActivity" to "plan"
            2 -> "AccountActivity" to "account_" + ((value as app.feed.AuthMode?)?.name ?: "SIGN_IN").lowercase()
            4 -> "LaunchActivity" to "launch"
            else -> throw IllegalArgumentException("Unknown screen kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            if (kind == 0 && value != null) putString(FirebaseAnalytics.Param.ITEM_ID, value.toString())
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
