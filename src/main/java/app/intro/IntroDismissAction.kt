package app.intro

import android.content.DialogInterface
import com.g2.app.ui.intro.IntroActivity

/**
 * [kind] 0: once the detail screen's interstitial ad dialog closes, the screen's pending opening
 * step (the one at its step index) runs, as it would have without the ad.
 */
class IntroDismissAction(private val kind: Int, private val activity: IntroActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.steps[activity.introIndex].invoke()
    }
}
