/*
 * Shows a two-column grid whose source is picked by the "key_content_type" argument: search
 * results, all favorite comics, or comics for a tag. Loading starts in lazyLoad through loadData,
 * where each load gets a ListLoadStateListener for progress and a ListResultHandler for its data.
 * Results, events and favorite changes come back through the view model's LiveData, observed in
 * onViewCreated with handlers numbered by kind. Load state goes to the refresh layout during a
 * pull-to-refresh and otherwise to the hosting activity. In the favorite list, unfavoriting lowers
 * the total shown in the title.
 */
package app.ui.browse

import android.os.Bundle
import android.support.v4.media.session.y_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.browse.FlowMapAdapter as DeferredLoadFragment
import app.ui.browse.FlowMapAdapter
import app.ui.browse.FeedStateHandler as ListResultHandler
import app.common.EventObserver
import app.common.LoadResult
import app.decoration.GridSpacingDecoration
import app.entity.ListEntity
import app.feed.AdViewModel
import app.feed.ResultListViewModel
import app.home.adapter.PlanItemRegistry
import app.home.adapter.MultiTypeAdapter
import ui.binding.PagerBinding
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import favorites.db.VideoFavoriteEntity
import kotlinx.coroutines.launch

class ListFragment : FlowMapAdapter(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    /** The fragment's component (Hilt's, built by hand: this project has no generated code). */
    private val fragmentComponents by lazy { k9.f_2(this) }

    override fun generatedComponent(): Any = fragmentComponents.b()

    /**
     * Wraps the default factory with Hilt's fragment factory, so the viewModels() delegates below
     * are created through it.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! uses throw if they run
     * outside that span.
     */
    var binding: PagerBinding? = null
    val listViewModel by viewModels<ResultListViewModel>()
    /**
     * Scoped to the activity through ownerProducer, so fragments of the same activity share one
     * instance, unlike listViewModel, which belongs to this fragment.
     */
    val settingsViewModel by viewModels<AdViewModel>(ownerProducer = { requireActivity() })
    val adapterHelper: com.chad.library.adapter4.QuickAdapterHelper by lazy(LazyThreadSafetyMode.NONE) { ContentAdapterHelper() }
    val listAdapter by lazy { AdapterData() }
    val viewHolderLazy = lazy { ViewHolderLazy() }
    val itemAdapter by lazy { MemberItemClickListener() }
    /**
     * Identity of the results content that favoriteTotal was seeded from; a different object
     * restarts the running count.
     */
    private var favoriteTotalSource: Any? = null
    private var favoriteTotal = 0

    /**
     * Without arguments this is an empty string, which matches no branch of loadData, so nothing
     * loads.
     */
    val contentType: String
        get() = arguments?.getString("key_content_type") ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DeferredLoadFragment.loadIfReady(this)
        binding!!.second.setOnRefreshListener(FeedItemListener(this))
        binding!!.first.adapter = adapterHelper.e
        binding!!.first.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        binding!!.first.i(GridSpacingDecoration())
        listAdapter.p()
        adapterHelper.a(itemAdapter)

        // These observers are tied to viewLifecycleOwner, so they stop with the view. Kinds 0, 1
        // and 4 go through EventObserver, while the favorite streams 2 and 3 use the handler
        // directly.
        listViewModel.results.observe(viewLifecycleOwner, EventObserver(ListResultHandler(this, 0)))
        listViewModel.events.observe(viewLifecycleOwner, EventObserver(ListResultHandler(this, 1)))
        listViewModel.favoriteAdded.observe(viewLifecycleOwner, ListResultHandler(this, 2))
        listViewModel.favoriteRemoved.observe(viewLifecycleOwner, ListResultHandler(this, 3))
        lifecycleScope.launch(block = ListChangeCollector(this))
        listViewModel.closeScreen.observe(viewLifecycleOwner, EventObserver(ListResultHandler(this, 4)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerBinding.inflateRecycler(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Passes no refresh layout, so handleLoadState reports this load's progress to the hosting
     * activity.
     */
    override fun lazyLoad() {
        loadData(null)
    }

    // Loads the list that matches the content type passed in the arguments.
    fun loadData(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?) {
        // Each branch pairs a ListLoadStateListener with a ListResultHandler of its own kinds: tag
        // 0 and 5, search 1 and 6, favorite 2 and 7. A missing keyword becomes an empty string and
        // a missing order becomes "time".
        when (contentType) {
            "search" -> loadSearchResults(refreshLayout)
            "favorite" -> listViewModel.getAllFavoriteComics(
                y_2(ListLoadStateListener(this, refreshLayout, 2), null, ListResultHandler(this, 7))
            )
            "tag" -> listViewModel.searchComicsByTag(
                arguments?.getString("key_keyword") ?: "",
                arguments?.getString("key_order") ?: "time",
                y_2(ListLoadStateListener(this, refreshLayout, 0), null, ListResultHandler(this, 5))
            )
        }
    }

    /** Loads the page's list again (the retry after a failed load). */
    fun reload(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?) = loadData(refreshLayout)

    fun loadSearchResults(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?) {
        listViewModel.search(
            arguments?.getString("key_keyword") ?: "",
            arguments?.getString("key_order") ?: "time",
            y_2(ListLoadStateListener(this, refreshLayout, 1), null, ListResultHandler(this, 6))
        )
    }

    /**
     * A pull-to-refresh (non-null layout) is answered only on the layout, which gets o() when
     * shouldLoad is false, and the activity is never told. A load without a layout instead reaches
     * whichever of ListActivity or FavoriteActivity hosts the fragment, and only while the
     * fragment is added.
     */
    fun handleLoadState(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?, state: LoadResult, shouldLoad: Boolean) {
        if (refreshLayout != null) {
            if (!shouldLoad) (refreshLayout as SmartRefreshLayout).o()
            return
        }
        if (isAdded) {
            (activity as? ListActivity)?.showLoadState(shouldLoad, state)
            (activity as? FavoriteActivity)?.showLoadState(shouldLoad, state)
        }
    }

    fun scrollToTopOrRefresh() {
        val layoutManager = binding!!.first.layoutManager as QuickGridLayoutManager
        if (layoutManager.X0() == 0) {
            binding!!.second.n()
        } else {
            binding!!.first.h0(0)
        }
    }

    fun updateFavoriteCount(item: ListEntity, position: Int) {
        // Only the favorite list reacts. A negative position, such as the -1 that indexOf gives
        // updateFavoriteState for a missing item, is ignored.
        if (contentType != "favorite") return
        if (position < 0) return
        listAdapter.m(position)
        listAdapter.notifyDataSetChanged()
        binding!!.first.invalidateItemDecorations()
        listViewModel.results.value?.content?.let {
            // The title shows the running total, starting from the last loaded total, minus one
            // per removal, e.g. a total of 12 becomes 11.
            if (it !== favoriteTotalSource) {
                favoriteTotalSource = it
                favoriteTotal = it.third
            }
            // The count drops by one from wherever it stands. After the 12 became 11, a second
            // removal from the same results gives 10, and after a reload whose content reports 20
            // the next removal shows 19.
            favoriteTotal -= 1
            notifyFavoriteRemoved(favoriteTotal)
        }
    }

    fun notifyFavoriteRemoved(updatedTotal: Int) {
        // Skipped when detached, because activity is then null and no title can be shown.
        if (!isAdded) return
        val title = r1_2.T(updatedTotal)
        (activity as? ListActivity)?.showTitle(title)
        (activity as? FavoriteActivity)?.showTitle(title)
    }

    /**
     * Finds the first VideoItem whose id equals the favorite's videoId; with no match nothing
     * changes. The flag is set before the payload notification so the rebound item reads the new
     * value, and an unfavorite also goes through updateFavoriteCount.
     */
    fun updateFavoriteState(favorite: VideoFavoriteEntity, isFavorite: Boolean) {
        val item = listAdapter.a.filterIsInstance<app.entity.VideoItem>()
            .firstOrNull { it.id == favorite.videoId }
        item?.let {
            it.isFavorite = isFavorite
            val index = listAdapter.a.indexOf(it)
            listAdapter.notifyItemChanged(index, "on_favorite_change")
            if (!isFavorite) updateFavoriteCount(it, index)
        }
    }
}
