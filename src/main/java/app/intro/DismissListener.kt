package app.intro

import android.content.DialogInterface
import app.ad.ImageAdDialog
import com.g2.app.ui.intro.IntroActivity

/**
 * Closing of the detail screen's open image ad [dialog]: [kind] 0 runs the next opening step (the
 * interstitial ads, IntroLazyInit 1) on the screen the dialog was shown over.
 */
class DismissListener(private val dialog: ImageAdDialog, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        val activity = dialog.activity as? IntroActivity ?: return
        when (kind) {
            0 -> IntroLazyInit(activity, 1).invoke()
        }
    }
}
