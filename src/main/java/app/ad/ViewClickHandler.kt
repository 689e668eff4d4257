/*
 * Routes a View click to UpdateDialogFragment by mode. Mode 1 advances the LaunchActivity held by
 * downloadTracker and dismisses, and every other mode calls verifyOrDownload.
 */
package app.ad

import android.view.View
import com.g2.app.ui.launch.LaunchActivity
import callback.ResultCallback

internal class ViewClickHandler(val host: UpdateDialogFragment, val mode: Int) : ResultCallback {

    override fun invoke(o: Any?): Any? {
        o as View
        when (mode) {
            0 -> {
                host.verifyOrDownload()
            }
            1 -> {
                host.downloadTracker?.apply {
                    val activity = target as LaunchActivity
                    // Post-increment passes the current stepIndex, then advances it.
                    activity.runStep(activity.stepIndex++)
                }
                host.dismiss()
            }
            else -> {
                host.verifyOrDownload()
            }
        }
        return Unit
    }
}
