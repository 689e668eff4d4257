package app.intro

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ad.ImageAdDialog
import app.home.adapter.PlanAdapter
import app.util.CountdownTimer
import app.util.timer.TimerListener
import com.g2.app.R
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.ui.intro.IntroActivity
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.launch

/**
 * Builds the comic detail screen's lazily made parts and runs its opening steps; [kind] picks
 * which. Adapters get the item click handler of their list:
 * 0 tag chips, 2 recommendation ads, 4 plan tabs, 5 chapter chips, 6 comic grid, 7 footer ads,
 * 8 related comics; 3 is the plan offer countdown; 9 and 1 are the opening steps (the open image
 * ad, then the interstitial ads); 10 is the confirm of the dialog shown just after opening (sign in).
 */
class IntroLazyInit(
    private val activity: IntroActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> IntroListAdapter().apply { setOnItemClickListener(IntroItemActionHandler(activity, 4)) }
        2 -> IntroListAdapter().apply { setOnItemClickListener(IntroItemActionHandler(activity, 3)) }
        3 -> IntroCountdown(activity).let { listener ->
            CountdownTimer(OFFER_COUNTDOWN_SECONDS, null, listener).also { listener.timer = it }
        }
        4 -> PlanAdapter().apply { setOnItemClickListener(IntroItemActionHandler(activity, 5)) }
        5 -> IntroListAdapter().apply { setOnItemClickListener(IntroItemActionHandler(activity, 1)) }
        6 -> IntroListAdapter().apply { setOnItemClickListener(IntroItemActionHandler(activity, 2)) }
        7 -> IntroFooterAdAdapter().apply { setOnItemClickListener(IntroItemActionHandler(activity, 7)) }
        8 -> IntroListAdapter().apply { setOnItemClickListener(IntroItemActionHandler(activity, 2)) }
        9 -> activity.lifecycleScope.launch {
            // The open image ad is chosen by how often the detail was opened; without one the
            // next step runs at once, otherwise when the ad is closed.
            val ad = activity.historyViewModel.loadSummaryWithProgress() as ImageAdEntity?
            if (ad == null) IntroLazyInit(activity, 1).invoke() else showAd(ad) { IntroLazyInit(activity, 1).invoke() }
        }
        1 -> activity.lifecycleScope.launch {
            // The interstitial ads come only on some opens; the first of them is shown.
            val ads = activity.historyViewModel.loadSummaryWithAd()
            (ads?.firstOrNull() as ImageAdEntity?)?.let { showAd(it) {} }
        }
        10 -> activity.openAccountView(app.feed.AuthMode.SIGN_IN)
        else -> Unit
    }

    private fun showAd(ad: ImageAdEntity, onDismiss: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = ImageAdDialog()
        dialog.ad = ad
        dialog.source = "簡介"
        dialog.dismissListener = android.content.DialogInterface.OnDismissListener { onDismiss() }
        dialog.show(activity.supportFragmentManager, ImageAdDialog.TAG)
    }

    private companion object {
        /** The plan offer counts down a day and starts again. */
        const val OFFER_COUNTDOWN_SECONDS = 24 * 60 * 60
    }
}

/**
 * Shows the plan offer's time left as "HH 時 MM 分 SS 秒" (the unit characters smaller) and starts
 * the countdown again when it ends, while the screen is alive.
 */
class IntroCountdown(private val activity: IntroActivity) : TimerListener {
    private val timerText: TextView? get() = activity.findViewById(R.id.intro_plan_timer)

    override fun onTick(millis: Long) {
        if (activity.isDestroyed || activity.isFinishing) return
        val text = r1_2.u(activity, millis)
        val spannable = SpannableString(text)
        for ((start, end) in listOf(3 to 4, 8 to 9, 13 to text.length)) {
            if (end <= text.length && start < end) {
                spannable.setSpan(AbsoluteSizeSpan(10, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        timerText?.text = spannable
    }

    /** The countdown this listener follows. */
    var timer: CountdownTimer? = null

    override fun onFinish() {
        if (activity.isDestroyed || activity.isFinishing) return
        timer?.start()
    }
}
