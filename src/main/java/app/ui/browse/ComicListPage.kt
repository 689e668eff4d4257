package app.ui.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.entity.CoverEntity
import app.feed.ComicListViewModel
import app.sync.EnumKind
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2
import content.SeriesType
import ui.binding.PagerBinding

/**
 * The comic list page (the browse page the first commit names but does not have): the comics of one list
 * ("key_content_type": new, end, type, classic, category, tag, search, favorite) from the comic API, paged by
 * pull-to-refresh and load-more; a tap on a comic opens its detail. The list's keyword, order ("time" by
 * default), comic type and page size come from the arguments; the classic or category id and the series type
 * from the list screen's intent.
 */
class ComicListPage : BrowseFragment(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    private val fragmentComponents by lazy { k9.f_2(this) }

    override fun generatedComponent(): Any = fragmentComponents.b()

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override var binding: PagerBinding? = null

    private val comicViewModel by viewModels<ComicListViewModel>()

    override fun getViewModel(): ComicListViewModel = comicViewModel

    override val adapter: BaseQuickAdapter<Any, *> = Rows()

    private var loaded = false
    private var replace = true

    val contentType: String get() = arguments?.getString("key_content_type") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PagerBinding.inflateRecycler(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        b.first.layoutManager = LinearLayoutManager(requireContext())
        b.first.adapter = adapter
        b.second.setOnRefreshListener {
            getViewModel().nextPage = 1
            loadContent(it)
        }
        b.second.setOnLoadMoreListener { loadContent(it) }
        getViewModel().comics.observe(viewLifecycleOwner) { event ->
            val (items, more, total) = event.getContentIfNotHandled() ?: return@observe
            if (replace) adapter.submitList(items) else adapter.addAll(items)
            val refresh = binding?.second ?: return@observe
            refresh.finishRefresh()
            if (more) refresh.finishLoadMore() else refresh.finishLoadMoreWithNoMoreData()
            val title = r1_2.T(total)
            (activity as? ListActivity)?.showTitle(title)
            (activity as? FavoriteActivity)?.showTitle(title)
        }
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

    /** Loads the list's next page (the first again after a refresh) with the request its type names. */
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
        replace = getViewModel().nextPage == 1
        getViewModel().loadComics({ api, token, domain, page ->
            when (contentType) {
                "end" -> api.fetchEndSelection(token, domain.tsUrl, domain.chain, order, page, counts)
                "classic" -> api.fetchClassicDetail(token, id, domain.tsUrl, domain.chain, order, page, counts)
                "category" -> api.fetchCategory(token, id, domain.tsUrl, domain.chain, order, page, counts)
                "tag" -> api.searchRecommendTag(token, keyword, domain.tsUrl, domain.chain, order, page, counts)
                "search" -> api.searchComics(token, keyword, domain.tsUrl, domain.chain, type, order, page, counts)
                "favorite" -> api.fetchFavorites(token, domain.tsUrl, domain.chain, type, page, counts)
                else -> api.fetchComicList(token, type, end, domain.tsUrl, domain.chain, order, page, counts)
            }
        }) {
            binding?.second?.finishRefresh(false)
            binding?.second?.finishLoadMore(false)
        }
    }

    override fun updateFavoriteState(comic: CoverEntity, position: Int) {
        adapter.notifyItemChanged(position)
    }

    /** The comics, one title per row; a tap opens the comic's detail. */
    private inner class Rows : BaseQuickAdapter<Any, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            val text = TextView(context)
            text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = r1_2.y(12)
            text.setPadding(r1_2.y(16), padding, r1_2.y(16), padding)
            return QuickViewHolder(text)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
            val text = holder.itemView as TextView
            val cover = item as? CoverEntity
            text.text = cover?.title ?: item?.toString()
            text.setOnClickListener {
                if (cover != null) {
                    val intent = Intent(requireContext(), IntroActivity::class.java)
                    intent.putExtra("comic_data", cover.data)
                    startActivity(intent)
                }
            }
        }
    }
}
