/*
 * Waits half a second, then builds a dialog for an AuthScreen through the activity's history view
 * model and shows it with the activity's fragment manager.
 */
package app.intro

import app.ad.SupportUtils
import app.intro.IntroLazyInit as AuthScreen
import app.reader.callbacks.buildDialog
import com.g2.app.ui.intro.IntroActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class IntroDelayedDialogLoader(
    private val activity: IntroActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so if the scope is cancelled within these 500 ms, no dialog is
        // built or shown.
        delay(500L)
        val viewModel = activity.historyViewModel
        val content = viewModel.buildDialog(AuthScreen(activity, 10))
        val supportFragmentManager = activity.supportFragmentManager
        SupportUtils.showContent(supportFragmentManager, content)
    }
}
