package app.intro

import app.common.Event
import app.entity.IntroEntity
import com.g2.app.ui.intro.IntroActivity
import kotlinx.coroutines.CoroutineScope

/**
 * After the reader returns, points the header's read button at the latest chapter read again
 * (nothing happens before the summary is loaded).
 */
class ProviderFunction(private val activity: IntroActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intro = (activity.historyViewModel.summaryLiveData.value as Event<*>?)?.content as IntroEntity? ?: return
        activity.loadIntroBanner(intro)
    }
}
