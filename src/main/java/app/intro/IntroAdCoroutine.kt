/*
 * Awaits the history view model's summary load and, when it yields an ImageAdEntity rather than
 * null, shows it and attaches DismissListener(dialog, 0) to the returned dialog.
 */
package app.intro

import app.ad.ImageAdDialog
import app.favorite2.show
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.ui.intro.IntroActivity

/**
 * Loads and shows an intro image ad dialog.
 */
internal suspend fun IntroActivity.loadIntroAd() {
    val viewModel = historyViewModel()
    val imageAd = viewModel.loadSummaryWithProgress() as ImageAdEntity?

    if (imageAd != null) {
        val dialog = ImageAdDialog.show(supportFragmentManager, imageAd, "簡介")
        dialog.dismissListener = DismissListener(dialog, 0)
    }
}
