/*
 * Takes a granted flag and a PayState and posts an ActivityContentUpdater built with last argument
 * 2 to the activity's UI thread. Kind 2 swaps the received state for StaticTitleProvider, while
 * every other kind passes the state through unchanged.
 */
package app.intro

import account.ActivityContentUpdater
import app.pay.PayState
import app.pay.StaticTitleProvider
import com.g2.app.ui.intro.IntroActivity

class IntroStateHandler(
    private val activity: IntroActivity,
    private val kind: Int,
) : (Boolean, PayState) -> Unit {
    override fun invoke(granted: Boolean, state: PayState) {
        when (kind) {
            0 -> {

                activity.runOnUiThread(ActivityContentUpdater(granted, state, activity, 2))
            }

            1 -> {

                activity.runOnUiThread(ActivityContentUpdater(granted, state, activity, 2))
            }

            2 -> {

                activity.runOnUiThread(ActivityContentUpdater(granted, StaticTitleProvider, activity, 2))
            }

            else -> {
                activity.runOnUiThread(ActivityContentUpdater(granted, state, activity, 2))
            }
        }
    }
}
