/*
 * Shows a two-column video feed in one RecyclerView. contentAdapter is wrapped in a concat helper,
 * the three section adapters are handed to that helper, and each section is fed by its own
 * view-model stream. loadData starts fetchArticles, fills placeholder cards and runs the same
 * refresh that pull-to-refresh triggers; that refresh calls commentList and shows an AdDialog with
 * what comes back. Favorite added and removed events flip the matching card's flag and redraw only
 * that row.
 */
package app.favorite2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.ad.AdDialog
import app.analytics.PageViewEvent
import app.data.model.AdDialogData
import app.decoration.GridSpacingDecoration
import app.entity.SkeletonEntity
import app.entity.VideoItemEntity
import app.event.EventObserver
import favorites.db.VideoFavoriteEntity
import app.feed.VideoViewModel
import app.ui.base.DeferredLoadFragment
import app.ui.binding.MaterialRecyclerBinding
import app.video.adapter.VideoBottomAdapter
import app.video.adapter.VideoListAdapter
import app.video.adapter.VideoMidAdapter
import app.video.adapter.VideoSectionAdapter
import app.video.adapter.VideoTopAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.g2.app.R
import com.g2.app.ui.video.VideoActivity
import com.google.android.gms.internal.measurement.r1_2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : HiltDialogFragment() {
    private var _binding: MaterialRecyclerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    val viewModel: VideoViewModel by viewModels()

    /**
     * NONE means no locking, so first access must happen on the main thread, as it does in
     * onViewCreated. With isolated view types turned off, the child adapters share view type ids,
     * so two adapters must not use one id for different layouts.
     */
    private val concatAdapter by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(contentAdapter)
            .setConfig(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build())
            .build()
    }
    internal val contentAdapter by lazy { VideoListAdapter() }
    private val sectionAdapter by lazy { VideoSectionAdapter() }
    private val topSection by lazy { VideoTopAdapter() }
    private val midSection by lazy { VideoMidAdapter() }
    private val bottomSection by lazy { VideoBottomAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MaterialRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener { performRefresh() }
        binding.recyclerView.adapter = concatAdapter.adapter

        binding.recyclerView.layoutManager = QuickGridLayoutManager(requireContext(), 2)

        binding.recyclerView.addItemDecoration(GridSpacingDecoration())

        contentAdapter.p()
        // A card opens its video; the card's toggle and the footer's mail and link go to ItemClickHandler2.
        contentAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.items.getOrNull(position) as? VideoItemEntity)?.let {
                startActivity(Intent(requireContext(), VideoActivity::class.java).putExtra("video_data", it.video))
            }
        }
        // A new handler is built on every click, so no state carries over from one click to the
        // next.
        contentAdapter.addOnItemChildClickListener(R.id.btnFav) { a, v, p -> ItemClickHandler2(this, 2).onItemChildClick(a, v, p) }
        bottomSection.addOnItemChildClickListener(R.id.list_header_action_1) { a, v, p -> ItemClickHandler2(this, 0).onItemChildClick(a, v, p) }
        bottomSection.addOnItemChildClickListener(R.id.list_header_action_2) { a, v, p -> ItemClickHandler2(this, 1).onItemChildClick(a, v, p) }

        concatAdapter.b(topSection)
        concatAdapter.a(midSection)
        concatAdapter.a(bottomSection)

        // Each single value is wrapped in a one-item list that replaces the section's contents,
        // and sections replaces the placeholder cards.
        viewModel.headerAds.observe(viewLifecycleOwner, EventObserver { topSection.submitList(listOf(it)) })
        viewModel.sections.observe(viewLifecycleOwner, EventObserver { contentAdapter.submitList(it) })
        viewModel.footerAds.observe(viewLifecycleOwner, EventObserver { midSection.submitList(listOf(it)) })
        viewModel.bottomAds.observe(viewLifecycleOwner, EventObserver { bottomSection.submitList(listOf(it)) })
        viewModel.favoriteAdded.observe(viewLifecycleOwner) { updateFavoriteState(it, true) }
        viewModel.favoriteRemoved.observe(viewLifecycleOwner) { updateFavoriteState(it, false) }
        viewModel.openLink.observe(viewLifecycleOwner, EventObserver { r1_2.K(requireContext(), it) })
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so returning from VideoActivity counts as another page view.
        PageViewEvent(8).log()
    }

    /**
     * The eight placeholders fill four rows of the two-column grid until sections delivers real
     * items.
     */
    override fun loadData() {
        viewModel.fetchArticles()
        // Placeholder items shown until the first page arrives
        contentAdapter.submitList(List(8) { SkeletonEntity })
        performRefresh()
    }

    private fun performRefresh() {
        // Reads binding, so it must only run while the view exists. RefreshFinishHandler kind 0
        // ends the refresh indicator.
        val callbacks = android.support.v4.media.session.y_2(
            onFinish = RefreshFinishHandler(binding.refreshLayout, 0),
            onSuccess = { data: AdDialogData -> AdDialog.show(childFragmentManager, data) }
        )
        viewModel.commentList(callbacks)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun updateFavoriteState(entity: VideoFavoriteEntity, status: Boolean) {
        // Only VideoItemEntity items are searched, and the first one whose id equals videoId is
        // taken; if none matches, nothing changes.
        val target = contentAdapter.items.filterIsInstance<VideoItemEntity>().find { it.id == entity.videoId }
        if (target != null) {
            target.isFavorite = status
            // indexOf runs on the full items list, not the filtered one, so the index matches the
            // adapter position. For items [X, A, B] where X is not a video and B matches, the
            // filtered index is 1 but the position is 2.
            val index = contentAdapter.items.indexOf(target)
            // target was already changed in place, so the payload only tells the adapter what to
            // rebind; it arrives in onBindViewHolder's payload list.
            contentAdapter.notifyItemChanged(index, "on_favorite_change")
        }
    }
}
