package steps

import android.os.Bundle
import android.support.v4.media.session.y_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ad.AdDialogFragment
import app.ad.ConfirmDialog
import app.data.model.DialogContent
import F9.c_2
import F9.e_2
import app.feed.AppInfoHandler
import app.feed.CheckFlagDialogAction
import app.feed.HomeViewModel
import app.feed.ReportLengthJob
import app.feed.SyncReaderStateJob
import app.feed.TokenRequestLambda
import app.feed.adsStartupCoroutine
import app.feed.appInfo
import app.feed.checkVersion
import app.feed.fetchProfileFlow
import app.feed.hostFetchJob
import app.feed.loadData
import app.report.LengthCallback
import app.ui.StaticTitleProvider
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.ui.launch.LaunchActivity
import functions.Invokable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import text.AdText as UiText

/**
 * One launch step of [activity]; [kind] picks which. LaunchActivity's steps list runs them in
 * this order:
 *
 *  6  host race: the mirrors' host.txt, then the speed test of the domains it lists
 *  10 token check: with a token already stored, the register step is passed over
 *  11 register (POST v1/register); the token goes to token.pb
 *  12 app info (GET v1/appinfo), saved to appInfo.pb
 *  0  region check: a blocked region gets the regional-block dialog and goes no further
 *  1  version check: an outdated version offers the update (LaunchCallback 11), whose skip
 *     button goes on
 *  2  news (GET v1/news), saved to news.pb
 *  3  user info (GET v1/user/info), saved to userInfo.pb
 *  4  install report (POST v1/user/init) with the clipboard's utm source
 *  5  reading-progress sync
 *  7  ad list (GET v1/advert/list) when ads are on and the user is not VIP
 *  8  opening ad: the "opening_screen" ads in a full-screen ad dialog
 *  9  hides the loading overlay; the next call, past the last step, starts MainActivity
 *
 * Each step reports through a session: b shows or hides the loading overlay with a message,
 * c runs the next step and d shows a dialog.
 */
class AdText(val activity: LaunchActivity, val kind: Int) : Invokable {

    override fun invoke(): Any {
        val viewModel = activity.getViewModel()
        val session = session()
        when (kind) {
            6 -> launch(viewModel) { hostFetchJob(viewModel, session) }
            10 -> launch(viewModel, ReportLengthJob(viewModel, TokenStored(activity), null) as suspend CoroutineScope.() -> Unit)
            11 -> launch(viewModel) { TokenRequestLambda(viewModel, session).invoke() }
            12 -> launch(viewModel) {
                viewModel.appRepo.get().appInfo().collect(AppInfoHandler(viewModel, session, 1))
            }
            0 -> launch(viewModel) {
                val appInfo = viewModel.dataStoreManager.fetchAppInfo()
                withContext(Dispatchers.Main, CheckFlagDialogAction(appInfo, session, viewModel, null) as suspend CoroutineScope.() -> Any?)
            }
            1 -> launch(viewModel) {
                viewModel.checkVersion { upToDate ->
                    // An outdated version goes on only from the update dialog's skip button.
                    if (upToDate) activity.runOnUiThread { next(activity) }
                }
            }
            2 -> launch(viewModel) { loadData(viewModel, session) }
            3 -> launch(viewModel) { viewModel.fetchProfileFlow(session) }
            4 -> launch(viewModel) {
                viewModel.reportInstallSource()
                withContext(Dispatchers.Main) { next(activity) }
            }
            5 -> launch(viewModel) { SyncReaderStateJob(viewModel, session).invoke(this) }
            7 -> launch(viewModel) { viewModel.adsStartupCoroutine(session) }
            8 -> activity.lifecycleScope.launch { showOpeningAd(viewModel) }
            9 -> {
                activity.postResult(false, StaticTitleProvider)
                next(activity)
            }
            else -> throw IllegalArgumentException("Unknown launch step $kind")
        }
        return Unit
    }

    /** The callbacks the step's pieces report through, all acting on [activity]. */
    private fun session(): y_2 = y_2(ShowLoading(activity), NextStep(activity), ShowDialog(activity))

    private fun launch(viewModel: HomeViewModel, block: suspend CoroutineScope.() -> Unit) {
        viewModel.viewModelScope.launch(block = block)
    }

    /**
     * Shows the opening ads in a full-screen ad dialog and goes on when it is dismissed; with no
     * opening ad it goes on at once.
     */
    private suspend fun showOpeningAd(viewModel: HomeViewModel) {
        val ads = viewModel.loadOpeningScreen()?.filterIsInstance<ImageAdEntity>()
        if (ads.isNullOrEmpty()) {
            next(activity)
            return
        }
        val dialog = AdDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("open_from", "開屏")
            putParcelableArrayList("extra_ad", ArrayList(ads))
        }
        dialog.onDismissListener = OpeningAdDismissed(activity)
        dialog.show(activity.supportFragmentManager, AdDialogFragment.TAG)
    }

    companion object {
        /** Runs the step at the activity's current index and moves the index on. */
        @JvmStatic
        fun next(activity: LaunchActivity) {
            activity.runStep(activity.stepIndex++)
        }
    }
}

/** Goes on once the opening ad dialog is gone; a second dismissal report is ignored. */
private class OpeningAdDismissed(val activity: LaunchActivity) : android.content.DialogInterface.OnDismissListener {
    private var done = false

    override fun onDismiss(dialog: android.content.DialogInterface) {
        if (done) return
        done = true
        AdText.next(activity)
    }
}

/**
 * The token check's answer: with a token stored the register step is passed over, without one it
 * runs next.
 */
private class TokenStored(val activity: LaunchActivity) : LengthCallback {
    override fun invoke(stored: Boolean): Any {
        activity.runOnUiThread {
            if (stored) activity.stepIndex++
            AdText.next(activity)
        }
        return Unit
    }
}

/** Session b: shows (true) or hides (false) the loading overlay with a message. */
private class ShowLoading(val activity: LaunchActivity) : e_2 {
    override fun invoke(show: Any?, message: Any?): Any {
        activity.postResult(show as Boolean, message as UiText)
        return Unit
    }
}

/** Session c: the step is done; the next one runs on the UI thread, once per step. */
private class NextStep(val activity: LaunchActivity) : c_2 {
    private val done = AtomicBoolean(false)

    override fun invoke(result: Any?): Any {
        if (done.compareAndSet(false, true)) activity.runOnUiThread { AdText.next(activity) }
        return Unit
    }
}

/** Session d: shows a dialog; its buttons decide how the launch goes on. */
private class ShowDialog(val activity: LaunchActivity) : c_2 {
    override fun invoke(dialog: Any?): Any {
        activity.runOnUiThread { ConfirmDialog.show(activity.supportFragmentManager, dialog as DialogContent) }
        return Unit
    }
}
