package com.g2.app.ui.video

import android.os.Bundle
import android.support.v4.media.session.y_2
import android.widget.FrameLayout
import android.widget.ToggleButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.ConfirmDialog
import app.data.model.MediaData
import app.entity.PayEntity
import app.entity.VideoItem
import app.feed.PlanViewModel
import app.feed.PlayerViewModel
import app.feed.loadMedia
import app.feed.loadRelated
import app.feed.loadSummary
import app.home.adapter.PlanItemRegistry
import app.ui.base.BaseDrawerActivity
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import common.CallbackObserver
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutBinding
import favorites.db.VideoFavoriteEntity
import recycler.ItemAdapterBase
import ref.HandlerRef
import state.StateObserver
import video.DialogHelper
import video.ObserveStateCoroutine
import video.VideoActivityActions
import video.VideoActivityCheckListener
import video.VideoItemClickHandler
import video.VideoStateHandler

/**
 * The video detail and player screen. It is opened with the "video_data" extra (the tapped
 * video) and shows its content inside the drawer base, like the comic detail. The work runs
 * through the screen's callbacks (VideoActivityActions, VideoActivityCheckListener,
 * VideoItemClickHandler): the summary fills the header (kind 16), the stream URL is handed to the
 * player (kind 3), the related videos fill the list (kind 18), and the stored favourites follow
 * the likes (kinds 19 and 20).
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

    /** Whether the header was set up from the first summary (kind 16). */
    var initDone = false

    /** The tag list's collapsed height (one row), set once the tags are laid out. */
    var pendingCount = 0

    /** Index into [initActions]; onCreate runs the one it points at and moves it on. */
    var initStep = 0

    /**
     * The start-up ad steps: the player's full-screen ads (LoadListCoroutine; when none is due, or
     * once they close, the next step runs), then its pop-up image ad (LoadImageAdCoroutine).
     */
    val initActions: List<() -> Any?> = listOf(
        { lifecycleScope.launch { video.LoadListCoroutine(this@VideoActivity).invoke(this) } },
        { lifecycleScope.launch { video.LoadImageAdCoroutine(this@VideoActivity).invoke(this) } },
    )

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

    /** The view model of the plan panel's plans and payments. */
    fun getListViewModel(): PlanViewModel = paymentViewModel

    /** The related videos under the player (the video lists' adapter). */
    private val relatedVideos by lazy { PlanItemRegistry(7) }

    fun getContentAdapter(): ItemAdapterBase = relatedVideos

    /** The player's ads list (kind 14). */
    val listAdapter: Lazy<Any> = lazy { PlanItemRegistry(7) }

    /** The plan panel's plans (kind 21). */
    val relatedAdapter: Lazy<Any> = lazy { app.home.adapter.PlanAdapter() }

    /** The video this screen was opened for, or null without the extra. */
    fun getVideoData(): MediaData? = r1_2.A(this, "video_data", MediaData::class.java)

    /** After a sign-out the drawer header is refreshed from the stored user. */
    fun onLoggedOut() {
        refreshUserEntity()
    }

    /** A stored favourite of this video ([isFavorite] added or removed) sets the like toggle's state. */
    fun syncFavoriteState(entity: VideoFavoriteEntity, isFavorite: Boolean) {
        if (getVideoData()?.id == entity.videoId) {
            playerViewModel.updateFavoriteStatus(isFavorite)
        }
    }

    /** A stored favourite of a related video marks its row. */
    fun updateFavoriteState(entity: VideoFavoriteEntity, isFavorite: Boolean) {
        val items = relatedVideos.items
        val row = items.filterIsInstance<VideoItem>().firstOrNull { it.id == entity.videoId } ?: return
        row.isFavorite = isFavorite
        relatedVideos.notifyItemChanged(items.indexOf(row), "on_favorite_change")
    }

    /** A payment row: the purchase of the chosen plan with payment [type] (IntroTaskRunner's video branch). */
    fun showCollectionPicker(type: String) {
        val plan = ((relatedAdapter.value as ItemAdapterBase).items)
            .filterIsInstance<app.entity.TabItem>().firstOrNull { it.isEnabled } ?: return
        ConfirmDialog.show(
            supportFragmentManager,
            paymentViewModel.buildPlanItem(plan) { app.intro.IntroTaskRunner(this, plan, type, 3).invoke() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_video, null, false)
        binding = VideoActivityBinding.bind(view)
        (baseBinding().container as FrameLayout).addView(binding.root)
        setupViews()
        lifecycleScope.launchWhenCreated { ObserveStateCoroutine(this@VideoActivity).invoke(this) }

        val vm = playerViewModel
        vm.favorite.observe(this, StateObserver(VideoActivityActions(this, 16)))
        vm.recommend.observe(this, StateObserver(VideoActivityActions(this, 18)))
        vm.favorites.observe(this, CallbackObserver(VideoActivityActions(this, 19), 3))
        vm.history.observe(this, CallbackObserver(VideoActivityActions(this, 20), 3))

        // The plan panel: the plans fill its list (kind 21); a purchase that needs an account opens sign-up.
        paymentViewModel.state.observe(this, StateObserver(VideoActivityActions(this, 21)))
        paymentViewModel.status.observe(this, StateObserver(VideoActivityActions(this, 22)))

        val video = getVideoData() ?: return
        initActions[initStep++]()
        vm.loadSummary(video.id, y_2(VideoStateHandler(this, 0), null, VideoActivityActions(this, 4)))
        vm.loadMedia(video.media, y_2(null, VideoActivityActions(this, 3), VideoActivityActions(this, 10)))
        vm.loadRelated(video.id, y_2(null, null, VideoActivityActions(this, 11)))
        paymentViewModel.launchPurchase(null, y_2(VideoStateHandler(this, 1), null, VideoActivityActions(this, 12)))
    }

    override fun setupViews() {
        super.setupViews()
        val player = binding.videoPlayer as CustomVideoPlayer
        player.setVideoAllCallBack(DialogHelper(HandlerRef(this)))
        // Fullscreen: ClickActionHandler's video branch (turns the screen and opens the player's fullscreen copy).
        r1_2.M(player.fullscreenButton, app.feed.ClickActionHandler(this, player, 18))
        val header = binding.introOrLikeButton as LayoutBinding
        (header.introOrLikeButton as ToggleButton).setOnCheckedChangeListener(VideoActivityCheckListener(this, 0))

        val related = binding.relatedList
        related.adapter = getContentAdapter()
        related.layoutManager = GridLayoutManager(this, 2).apply {
            // Headers take the whole row, videos half of it.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (relatedVideos.items.getOrNull(position) is VideoItem) 1 else 2
            }
        }
        @Suppress("UNCHECKED_CAST")
        helper.ViewFinder.setOnItemClick(relatedVideos, VideoItemClickHandler(this, 1))

        val plans = (binding.plansOrTagsToggle as databinding.PlansBinding).list as RecyclerView
        plans.adapter = relatedAdapter.value as ItemAdapterBase
        plans.layoutManager = GridLayoutManager(this, 3)
        helper.ViewFinder.setOnItemClick(relatedAdapter.value as ItemAdapterBase, VideoItemClickHandler(this, 3))

        val ads = binding.adsOrUpdateTime as RecyclerView
        ads.adapter = listAdapter.value as ItemAdapterBase
        ads.layoutManager = LinearLayoutManager(this)
        helper.ViewFinder.setOnItemClick(listAdapter.value as ItemAdapterBase, VideoItemClickHandler(this, 2))
    }

    override fun onPause() {
        super.onPause()
        (binding.videoPlayer as CustomVideoPlayer).onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        (binding.videoPlayer as CustomVideoPlayer).onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (orientationRef.isInitialized()) orientationRef.value?.releaseListener()
        (binding.videoPlayer as CustomVideoPlayer).release()
    }
}
