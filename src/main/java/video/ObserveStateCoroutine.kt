/*
 * Collects the user state flow from SharedFlows.second through a FlowCollectorAdapter wrapper and
 * hands each value to a VideoDataCollector bound to the activity.
 */
package video

import com.g2.app.ui.video.VideoActivity
import flow.SharedFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.main.FlowCollectorAdapter

/**
 * 用户状态流观察协程。
 *
 * 订阅 SharedFlows.second 包装后的流，
 * 通过 VideoDataCollector 把每条用户状态交给 bindUserEntity。
 */
class ObserveStateCoroutine(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val userFlow = SharedFlows.second
        val adaptedFlow = FlowCollectorAdapter(userFlow, 6)
        val collector = VideoDataCollector(activity)
        // collectLatest cancels unfinished handling when a newer value arrives, and it suspends
        // until the flow ends or the scope is cancelled.
        adaptedFlow.collectLatest(collector)
    }
}
