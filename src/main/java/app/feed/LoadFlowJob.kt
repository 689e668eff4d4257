/*
 * Collects the feed repository's load flow, running StartStep when collection begins and passing
 * each value to ForwardItemStep.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.onStart

class LoadFlowJob(private val viewModel: FeedViewModel, private val handlers: y_2) {
    suspend operator fun invoke() {
        viewModel.feedRepo.get().load()
            .onStart(StartStep(handlers, null))
            .collect(ForwardItemStep(viewModel, handlers, 1))
    }
}
