package app.ui.browse

import android.os.Bundle
import android.support.v4.media.session.y_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.ObjectBridge
import app.common.EventObserver
import app.common.LoadResult
import app.entity.CoverEntity
import app.feed.AdViewModel
import app.feed.ComicListViewModel
import app.home.adapter.ContentAdapter
import app.sync.EnumKind
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.loadState.LoadState
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2
import content.SeriesType
import kotlinx.coroutines.launch
import ui.binding.PagerBinding

/**
 * The comic list page: the comics of one list
 * ("key_content_type": new, end, type, classic, category, tag, search, favorite) from the comic API. The
 * browse pieces run it: ItemActionListener (a pull, a tap), LoadStateListener and ClickActionHandler
 * (the load's state, its page, its failure, the popup ad), ResultObserver (favourites), SettingsFlowCollector
 * (the list order), ObjectBridge (load-more) and ListItemClickListener (a cover's favourite toggle); its rows
 * are PlanItemRegistry's comic list. The list's keyword, comic type and page size come from the arguments; the
 * classic or category id and the series type from the list screen's intent.
 */
class ComicListPage : BrowseFragment(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    private val fragmentComponents by lazy { k9.f_2(this) }

    override fun generatedComponent(): Any = fragmentComponents.b()

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override var binding: PagerBinding? = null

    override val viewModel by viewModels<ComicListViewModel>()

    override val settingsViewModel by viewModels<AdViewModel>(ownerProducer = { requireActivity() })

    /** The comics and the ads among them (covers with their favourite toggles). */
    override val adapter: BaseQuickAdapter<Any, *> = app.home.adapter.PlanItemRegistry(4)

    override val helper by lazy {
        j3.h(adapter, ContentAdapter().also { it.handler = ObjectBridge(this).loadMoreCallback() }, ConcatAdapter.Config.DEFAULT)
    }

    override val contentType: String get() = arguments?.getString("key_content_type") ?: ""

    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PagerBinding.inflateRecycler(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        b.first.layoutManager = LinearLayoutManager(requireContext())
        b.first.adapter = helper.e
        b.second.setOnRefreshListener(ItemActionListener(this))
        adapter.setOnItemClickListener(ItemActionListener(this))
        adapter.addOnItemChildClickListener(com.g2.app.R.id.btnFav, app.main.ListItemClickListener(1, this))
        viewModel.comics.observe(viewLifecycleOwner, EventObserver(ClickActionHandler(8, this)))
        viewModel.events.observe(viewLifecycleOwner, EventObserver(ClickActionHandler(9, this)))
        viewModel.favorites.observe(viewLifecycleOwner, ResultObserver(0, this))
        viewModel.history.observe(viewLifecycleOwner, ResultObserver(1, this))
        viewLifecycleOwner.lifecycleScope.launch(block = SettingsFlowCollector(this))
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadContent(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Loads the list's next page with the request its type names; its state and result go to the browse pieces. */
    override fun loadContent(refreshLayout: Any?) {
        val args = arguments
        val keyword = args?.getString("key_keyword") ?: ""
        val order = args?.getString("key_order") ?: "time"
        val counts = args?.getInt("key_page_size", 30)?.takeIf { it > 0 } ?: 30
        val kind = args?.getSerializable("key_comic_type") as? EnumKind
            ?: (activity as? ListActivity)?.getComicType()
        val type = kind?.type ?: 0
        val intent = activity?.intent
        val id = intent?.getIntExtra(if (contentType == "classic") "classic_id" else "category_id", 0) ?: 0
        val end = when (intent?.let { r1_2.A(requireActivity(), "series_type", SeriesType::class.java) }) {
            SeriesType.ONE -> 0
            SeriesType.TWO -> 1
            null -> null
        }
        // One load-state and one failure callback kind per list type (each kind does the same).
        val callbacks = listOf("end", "classic", "category", "tag", "search", "favorite").indexOf(contentType) + 1
        viewModel.loadComics({ api, token, domain, page ->
            when (contentType) {
                "end" -> api.fetchEndSelection(token, domain.tsUrl, domain.chain, order, page, counts)
                "classic" -> api.fetchClassicDetail(token, id, domain.tsUrl, domain.chain, order, page, counts)
                "category" -> api.fetchCategory(token, id, domain.tsUrl, domain.chain, order, page, counts)
                "tag" -> api.searchRecommendTag(token, keyword, domain.tsUrl, domain.chain, order, page, counts)
                "search" -> api.searchComics(token, keyword, domain.tsUrl, domain.chain, type, order, page, counts)
                "favorite" -> api.fetchFavorites(token, domain.tsUrl, domain.chain, type, page, counts)
                else -> api.fetchComicList(token, type, end, domain.tsUrl, domain.chain, order, page, counts)
            }
        }, y_2(LoadStateListener(callbacks, this, refreshLayout as com.scwang.smart.refresh.layout.api.RefreshLayout?), null, ClickActionHandler(callbacks + 1, this)))
    }

    override fun handleLoadState(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?, state: LoadResult, loading: Boolean) {
        if (refreshLayout != null) {
            if (!loading) refreshLayout.finishRefresh()
        } else if (isAdded) {
            (activity as? ListActivity)?.showLoadState(loading, state)
            (activity as? FavoriteActivity)?.showLoadState(loading, state)
        }
    }

    override fun updateFavoriteCount(error: app.data.model.FavoriteCount) {
        helper.b?.c(LoadState.Error(Error()))
        app.ad.ConfirmDialog.show(childFragmentManager, error)
    }

    override fun showTotalCount(total: Int) {
        val title = r1_2.T(total)
        (activity as? ListActivity)?.showTitle(title)
        (activity as? FavoriteActivity)?.showTitle(title)
    }

    override fun refreshFavorite(favorite: favorites.db.FavoriteEntity, isFavorite: Boolean) {
        val index = adapter.a.indexOfFirst { it is CoverEntity && it.id == favorite.comicId }
        if (index < 0) return
        (adapter.a[index] as CoverEntity).isFavorite = isFavorite
        adapter.notifyItemChanged(index, "on_favorite_change")
    }

    override fun updateFavoriteState(comic: CoverEntity, position: Int) {
        adapter.notifyItemChanged(position)
    }
}
