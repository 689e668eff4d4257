/*
 * Turns a video summary response into a VideoIntroEntity and posts it, wrapped in an event, to the
 * player view model's summary value. Error responses go to postVideoResponse together with the
 * handlers.
 */
package app.feed

import android.support.v4.media.session.y_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.u2
import kotlinx.coroutines.flow.FlowCollector
import app.common.Event as ShowSuccessMessageAction
import app.data.model.ErrorResp
import app.data.model.SummaryResp
import app.data.model.VideoSummary as VideoSummaryResp
import app.entity.VideoIntroEntity
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult

class SummaryCollector(private val viewModel: PlayerViewModel, private val handlers: y_2) :
    FlowCollector<NetworkResponse<SummaryResp<VideoSummaryResp>, ErrorResp>> {
    override suspend fun emit(value: NetworkResponse<SummaryResp<VideoSummaryResp>, ErrorResp>) {
        when (value) {
            is SuccessResult -> {
                // Only the first summary is used; an empty list shows no summary.
                val summary = value.value.success.list.firstOrNull() ?: return
                // Only imageHost is taken from the config, and it is passed to u2.k together with
                // the summary's cover.
                val config = viewModel.configRepo.get().getConfig()
                // Fields are passed by position. The update time keeps only the text before its
                // first space, so "A B" becomes "A" and a value with no space is kept whole.
                val info = VideoIntroEntity(
                    summary.id, summary.hash, summary.avKey, summary.title,
                    u2.k(config.imageHost, summary.cover),
                    summary.views, summary.actor, summary.tag,
                    // keep only the date part
                    summary.updateTime.split(" ").firstOrNull() ?: "",
                    r1_2.R(summary.isFavorite)
                )
                // Assigning value replaces any earlier summary, and each successful non-empty
                // response creates a new event object.
                viewModel.summary.value = ShowSuccessMessageAction(info)
            }

            else -> viewModel.postVideoResponse(value as NetworkResponse.Error<SummaryResp<VideoSummaryResp>, ErrorResp>, handlers)
        }
    }
}
