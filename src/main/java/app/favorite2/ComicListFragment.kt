package app.favorite2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.recyclerview.widget.LinearLayoutManager
import app.entity.CoverEntity
import app.entity.ListEntity
import app.feed.ComicReaderViewModel2
import app.home.adapter.BannerAdapter
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.PlanItemRegistry
import app.ui.base.DeferredLoadFragment
import app.ui.binding.MaterialRecyclerBinding
import com.chad.library.adapter4.QuickAdapterHelper
import com.g2.app.ui.intro.IntroActivity
import dagger.hilt.android.AndroidEntryPoint
import favorites.db.FavoriteEntity

/**
 * The Korean comic home (tab "kr_home"): a pull-to-refresh list of the home's sections (covers,
 * headers with "more", favourite toggles) with the banner before them and the featured ads and
 * footer links after them. The lists come from [ComicReaderViewModel2]; the adapters and their
 * click handlers are built by [HomeLazyProvider], the view model's events are handled by
 * [HomeEventHandler] and the refresh by [HomeActionHandler].
 */
@AndroidEntryPoint
class ComicListFragment : DeferredLoadFragment(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    /** The fragment's Hilt component (its view models' factory comes from it). */
    private val components by lazy(LazyThreadSafetyMode.NONE) { managers.ComponentManager(this) }

    override fun generatedComponent(): Any = components.generatedComponent()

    private var _binding: MaterialRecyclerBinding? = null

    /** Valid only between onCreateView and onDestroyView. */
    val binding get() = _binding!!

    @get:JvmName("viewModelValue")
    val viewModel: ComicReaderViewModel2 by viewModels()

    fun getViewModel(): ComicReaderViewModel2 = viewModel

    /** The app's view-model factory for this screen (its view model takes the app's repositories). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The sections: covers, headers and the favourite toggles. */
    val contentAdapter by lazy(LazyThreadSafetyMode.NONE) { HomeLazyProvider(this, 4)() as PlanItemRegistry }

    /** The banner before the sections. */
    val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) { HomeLazyProvider(this, 1)() as BannerAdapter }

    /** The footer links after the sections. */
    val footerAdapter by lazy(LazyThreadSafetyMode.NONE) { HomeLazyProvider(this, 2)() as MultiTypeAdapter }

    /** The featured ads after the sections. */
    val featuredAdapter by lazy(LazyThreadSafetyMode.NONE) { HomeLazyProvider(this, 3)() as MultiTypeAdapter }

    /** The sections with the banner before and the featured ads and footer after them. */
    private val helper by lazy(LazyThreadSafetyMode.NONE) { HomeLazyProvider(this, 0)() as QuickAdapterHelper }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MaterialRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener(HomeActionHandler(this, 0))
        helper.addBeforeAdapter(bannerAdapter)
        helper.addAfterAdapter(featuredAdapter)
        helper.addAfterAdapter(footerAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = helper.adapter

        // The page list arrives as a one-time event (the cached or the network load).
        viewModel.pageList.observe(viewLifecycleOwner) { value ->
            val items = if (value is app.common.Event<*>) value.getContentIfNotHandled() else value
            if (items != null) HomeEventHandler(this, 5)(items)
        }
        viewModel.adBanner.observe(viewLifecycleOwner) { record -> record?.let { HomeEventHandler(this, 8)(it.content) } }
        viewModel.favorites.observe(viewLifecycleOwner) { HomeEventHandler(this, 1)(it) }
        viewModel.history.observe(viewLifecycleOwner) { HomeEventHandler(this, 2)(it) }
    }

    override fun loadData() {
        viewModel.launchLoad()
        // The contact footer (the support mail and the link) from the stored app info.
        viewModel.runGuarded {
            val info = viewModel.dataStoreManager.fetchAppInfo()
            HomeEventHandler(this, 0)(app.entity.FooterEntity(info.serviceMail, info.tgLink))
        }
        // The banner before the sections and the featured ads after them, when the region has any.
        viewModel.runGuarded {
            viewModel.loadTopBanner()?.let { HomeEventHandler(this, 6)(it) }
            viewModel.loadFeaturedAds()?.let { HomeEventHandler(this, 7)(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** A comic row opens the comic's intro screen; an ad row (between the sections) opens its link. */
    fun onItemClick(entity: ListEntity) {
        if (entity is CoverEntity) {
            val intent = Intent(requireContext(), IntroActivity::class.java)
            intent.putExtra("comic_data", entity.data)
            startActivity(intent)
        } else if (entity is app.entity.LandscapeAdEntity) {
            com.google.android.gms.internal.measurement.r1_2.K(requireActivity(), entity.link)
        }
    }

    /**
     * The first cover of the favourite's comic takes the new favourite state; the payload rebinds
     * only its favourite toggle.
     */
    fun updateFavoriteState(entity: FavoriteEntity, status: Boolean) {
        val index = contentAdapter.items.indexOfFirst { it is CoverEntity && it.id == entity.comicId }
        if (index >= 0) {
            (contentAdapter.items[index] as CoverEntity).isFavorite = status
            contentAdapter.notifyItemChanged(index, "on_favorite_change")
        }
    }
}
