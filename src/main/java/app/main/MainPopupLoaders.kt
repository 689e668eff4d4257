package app.main

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ad.ConfirmDialog
import app.ad.ImageAdDialog
import app.data.model.DialogContent
import com.g2.app.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The main screen's start-up popups (MainActivityTask 6, 0 and 1, run one after the other): each
// loads what it shows off the main thread, shows it, and lets the next one run once it is closed
// (MainActivityDismissListener); with nothing to show the next one runs at once.

/** The next start-up step (MainActivity.runTabAction with the next index). */
private fun runNext(activity: MainActivity) = MainActivityDismissListener(activity, 0).onDismiss(null)

/** Shows [dialog] and runs the next step once it is gone. */
private fun showThenNext(activity: MainActivity, dialog: DialogFragment, tag: String) {
    val fragmentManager = activity.supportFragmentManager
    fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f !== dialog) return
            fm.unregisterFragmentLifecycleCallbacks(this)
            runNext(activity)
        }
    }, false)
    dialog.show(fragmentManager, tag)
}

/** Shows [content] in a confirm dialog, or goes on when there is none. */
private suspend fun showContent(activity: MainActivity, content: DialogContent?) = withContext(Dispatchers.Main) {
    if (content == null || activity.isFinishing) runNext(activity)
    else showThenNext(activity, ConfirmDialog(content), ConfirmDialog.TAG)
}

/** Step 6, first: the home's image ad (the ad pages' first ad), in the image ad dialog. */
class ImageAdLoader(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ad = activity.mainViewModel.loadCountItem()
        withContext(Dispatchers.Main) {
            if (ad == null || activity.isFinishing) {
                runNext(activity)
            } else {
                val dialog = ImageAdDialog()
                dialog.arguments = Bundle().apply {
                    putString("extra_from", "首頁")
                    putParcelable("extra_ad", ad)
                }
                dialog.dismissListener = MainActivityDismissListener(activity, 0)
                dialog.show(activity.supportFragmentManager, ImageAdDialog.TAG)
            }
        }
    }
}

/** Step 0: the VIP-hour promotion dialog, when it is a VIP hour. */
class MainDialogLoader(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showContent(activity, activity.mainViewModel.loadPromotion())
}

/** Step 1: the stored news (news.pb) as a notice dialog. */
class NoticeLoader(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showContent(activity, activity.mainViewModel.loadBookInfo())
}
