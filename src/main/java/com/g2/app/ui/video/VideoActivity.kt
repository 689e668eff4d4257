package com.g2.app.ui.video

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.data.model.MediaData
import app.feed.PlanViewModel
import app.feed.PlayerViewModel
import app.home.adapter.PlanItemRegistry
import app.ui.base.BaseDrawerActivity
import androidx.recyclerview.widget.GridLayoutManager
import recycler.ItemAdapterBase
import state.StateObserver
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import dagger.hilt.android.AndroidEntryPoint

/**
 * The video detail and player screen. It is opened with the "video_data" extra (the tapped
 * video) and shows its content inside the drawer base, like the comic detail.
 */
@AndroidEntryPoint
class VideoActivity : BaseDrawerActivity() {

    companion object {
        /** The screen's default mode, read by the view-model factory's video branch. */
        const val DEFAULT_MODE = 0

        /** Read by list click listeners before they touch this screen. */
        const val classInitMarker = 0
    }

    /** Assigned in onCreate before setupViews runs. */
    lateinit var binding: VideoActivityBinding

    private val playerViewModel by viewModels<PlayerViewModel>()

    /** The plans and payments offered on the video screen. */
    val paymentViewModel by viewModels<PlanViewModel>()

    /**
     * Orientation handling for the player; null until the player view is a GSY player. The
     * fullscreen click reads it through value.
     */
    val orientationRef: Lazy<OrientationUtils?> = lazy {
        (binding.videoPlayer as? GSYBaseVideoPlayer)?.let { OrientationUtils(this, it) }
    }

    fun getVideoViewModel(): PlayerViewModel = playerViewModel

    /** The view model that adds and removes the video favourites (the player's). */
    fun getFavoriteManager(): PlayerViewModel = playerViewModel

    /** The related videos under the player (the video lists' adapter). */
    private val relatedVideos by lazy { PlanItemRegistry(7) }

    fun getContentAdapter(): ItemAdapterBase = relatedVideos

    /** The video this screen was opened for, or null without the extra. */
    fun getVideoData(): MediaData? = r1_2.A(this, "video_data", MediaData::class.java)

    /** After a sign-out the drawer header is refreshed from the stored user. */
    fun onLoggedOut() {
        refreshUserEntity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_video, null, false)
        binding = VideoActivityBinding.bind(view)
        (baseBinding().container as FrameLayout).addView(binding.root)
        setupViews()
        binding.relatedList.adapter = getContentAdapter()
        binding.relatedList.layoutManager = GridLayoutManager(this, 2)
        // The related videos (with their ads and header) replace the list whenever they are loaded.
        playerViewModel.recommend.observe(this, StateObserver { items ->
            @Suppress("UNCHECKED_CAST")
            relatedVideos.submitList((items as List<Any?>).filterNotNull())
        })
    }
}
