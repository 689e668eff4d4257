package com.g2.app.ui.video

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.TimerBarBinding
import ui.binding.LoadingBinding
import ui.binding.PagerBinding

/**
 * The video screen's layout (activity_video): the player container, the plan countdown bar, the
 * related videos and the loading overlay.
 */
class VideoActivityBinding(
    @JvmField val root: FrameLayout,
    @JvmField val videoPlayer: Any,
    @JvmField val timerBar: Any,
    @JvmField val loading: LoadingBinding,
    @JvmField val relatedList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): VideoActivityBinding {
            var missingId = com.g2.app.R.id.video_player
            val player = a2.a_2.f(missingId, view)
            if (player != null) {
                missingId = com.g2.app.R.id.video_timer_bar
                val timerBar = a2.a_2.f(missingId, view)
                if (timerBar != null) {
                    missingId = com.g2.app.R.id.video_loading
                    val loading = a2.a_2.f(missingId, view)
                    if (loading != null) {
                        missingId = com.g2.app.R.id.video_related_list
                        val related = a2.a_2.f(missingId, view) as RecyclerView?
                        if (related != null) {
                            return VideoActivityBinding(
                                view as FrameLayout,
                                player,
                                TimerBarBinding.bind(timerBar),
                                PagerBinding.bindLoading(loading),
                                related,
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
