/*
 * Handles taps inside AdDialogFragment, with the behavior fixed by the kind given at construction.
 * Opening the plan screen leaves the dialog open and records a plan entry. The other path takes
 * the next ad from the fragment's queue and shows it, so the dialog stays up until the queue is
 * empty.
 */
package app.ad

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.plan.PlanEntryLog
import com.g2.app.ui.plan.PlanActivity
import com.google.android.gms.internal.measurement.r1_2

/**
 * kind 0 opens the plan screen; any other kind shows the next queued ad or closes the dialog.
 */
class AdClickHandler(private val owner: AdDialogFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        val kind = kind
        val owner = owner
        when (kind) {
            0 -> {
                owner.startActivity(Intent(owner.requireContext(), PlanActivity::class.java).apply {
                    putExtra("level_up_from", "全屏廣告")
                })
                PlanEntryLog(3).record()
            }

            else -> {
                // pollAd removes the ad from the queue, so each tap moves on to a new ad.
                val entity = owner.pollAd()
                if (entity != null) {
                    owner.showAd(entity)
                    val tvCountdown = owner.binding!!.tvCountdown as TextView
                    r1_2.X(tvCountdown)
                    val btnClose = owner.binding!!.btnClose as ImageView
                    r1_2.I(btnClose)
                } else {
                    owner.dismiss()
                }
            }
        }
    }
}
