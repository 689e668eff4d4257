package app.intro

import app.ad.AdDialogFragment as InterstitialAdDialog
import app.reader.callbacks.show
import com.g2.app.ui.intro.IntroActivity

/**
 * Shows the intro ad dialog when ads are available, otherwise runs the pending action.
 */
internal suspend fun IntroActivity.loadIntroFragment() {
    val viewModel = historyViewModel
    // A null ad list means no dialog is shown and the pending action runs instead.
    val ads = viewModel.loadSummaryWithAd() as ArrayList<*>?

    if (ads != null) {
        val dialog = InterstitialAdDialog.show(supportFragmentManager, ads, "簡介")
        // The pending action is not run here; dismissing the dialog triggers IntroDismissAction.
        dialog.onDismissListener = IntroDismissAction(0, this)
    } else {
        // pendingIndex must point at an existing entry holding a zero-argument function, or the
        // cast throws.
        val index = introIndex
        (steps[index] as () -> Any?).invoke()
    }
}
