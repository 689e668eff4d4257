/*
 * Shows a filtered title list whose header and layout depend on intent extras. The list_type,
 * keyword, data_type, comic_type and series_type extras decide the header icon, subtitle and
 * highlighted text. They also decide the layout type passed to refresh and loadMore. onCreate
 * inflates the screen into the base drawer activity's content frame and assigns binding before
 * setupViews reads it. It then starts coroutines for list loading, banner collection and title
 * loading. Pages live in a ViewPager2 whose tabs are linked by TabLayoutMediator, with swiping
 * turned off.
 */
package com.g2.app.ui.list

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.i_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseDrawerActivity
import app.ui.base.DrawerHost
import ui.binding.CardBinding
import ui.binding.FavoriteScreenBinding
import binding.HeaderBinding
import ui.binding.PagerBinding
import callbacks.LiveDataObserver
import com.g2.app.R
import com.g2.app.ui.custom.FloatActionButton
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import content.DataType
import app.sync.EnumKind
import content.SeriesType
import coroutines.CoroutineDispatchers
import coroutines.CoroutinesKt
import drawer.DrawerController
import events.ListSerializer
import app.favorite.TabConfigurationStrategy as FavoriteTabListener
import listing.ListCallback
import app.ui.browse.ListBannerBinder as ListCollectTask
import app.ui.browse.ListLoadRunner
import listing.ListTracker
import app.ui.browse.TabPagerAdapter
import app.listpage.ListPageController as TabSelectListener
import androidx.lifecycle.ViewModelLazy
import schedulers.DispatcherConstants
import com.google.android.material.tabs.TabLayoutMediator
import viewmodel.BaseViewModel
import viewmodel.ComicTitleViewModel
import app.feed.HomeViewModel3
import viewmodel.TitleLoadTask
import app.feed.TaskDispatcher as ValueProvider
import views.ViewFinder

class ListActivity : BaseDrawerActivity(), DrawerHost {
    lateinit var binding: FavoriteScreenBinding
    var initialized = false
    /**
     * Built from ValueProvider only on first access, which happens in setupViews when the tab
     * listener is attached.
     */
    val tabListener = lazy(ValueProvider(23, this))

    /**
     * Both view models are created on first value read, from this activity's store and default
     * factory.
     */
    @JvmField
    val viewModel = ViewModelLazy(ComicTitleViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    val listViewModel = ViewModelLazy(HomeViewModel3::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    init {
        addOnContextAvailableListener(i_2(this, 7))
    }

    /**
     * Lookup order is category_keyword, then classic_keyword, then tag_keyword. The first one
     * present wins, and null is returned when all are absent or there is no intent.
     */
    fun getKeyword(): String? {
        val categoryKeyword = intent?.getStringExtra("category_keyword")
        if (categoryKeyword != null) return categoryKeyword
        val classicKeyword = intent?.getStringExtra("classic_keyword")
        return classicKeyword ?: intent?.getStringExtra("tag_keyword")
    }

    /**
     * A missing list_type gives an empty string, which setupViews handles in its else branch as a
     * folder header.
     */
    fun getListType(): String = intent?.getStringExtra("list_type") ?: ""

    override fun getViewModel(): ComicTitleViewModel = viewModel.value

    /**
     * Fills the header message view with the item_title format around str.
     */
    fun showTitle(str: String) {
        val binding = this.binding
        val textView = binding.header.message as TextView
        textView.text = getString(R.string.item_title, str)
        r1_2.X(textView)
    }

    /**
     * Colours only the first occurrence of text inside the formatted message. For example, if
     * "End" starts at index 9, the span covers 9 to 12; the end offset is exclusive and the flags
     * are 0.
     */
    fun highlightText(textColor: Int, text: String) {
        val spannable = SpannableString(getString(R.string.search_empty_result, text))
        val start = spannable.indexOf(text)
        spannable.setSpan(ForegroundColorSpan(getColor(textColor)), start, text.length + start, 0)
        val binding = this.binding
        (binding.header.title as TextView).text = spannable
    }

    /**
     * Mapping: data_type SERIES gives 2. COMIC gives 0 when comic_type is absent or SERIES, and 1
     * for any other comic_type. Any other or missing data_type gives 0.
     */
    fun getLayoutType(): Int =
        when (r1_2.A(this, "data_type", DataType::class.java)) {
            DataType.SERIES -> 2

            DataType.COMIC ->
                when (getComicType()) {
                    null, EnumKind.SERIES -> 0
                    else -> 1
                }

            else -> 0
        }

    fun getComicType(): EnumKind? = r1_2.A(this, "comic_type", EnumKind::class.java)

    /** Brings the list page shown back to its top (a page already at the top refreshes). */
    fun showTopList() {
        supportFragmentManager.fragments.filterIsInstance<app.ui.browse.ListFragment>()
            .firstOrNull { it.isResumed }?.scrollToTopOrRefresh()
    }

    /**
     * Both refresh and load-more recompute the layout type from the intent on each call, so they
     * always match the current extras.
     */
    override fun onRefresh() { refresh(getLayoutType()) }

    override fun onLoadMore() { loadMore(getLayoutType()) }

    /**
     * The initialized flag makes the component lookup run once, however often inject is called.
     */
    override fun inject() {
        if (!initialized) {
            initialized = true
            generatedComponent() as ListTracker
        }
    }

    override fun homeViewModel(): HomeViewModel3 = listViewModel.value

    override fun baseViewModel(): BaseViewModel = getViewModel()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The base class must be created first, because baseBinding() supplies the content frame
        // the screen is added to below.
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.activity_favorite, null, false)

        // Each required view is looked up in the inflated root; a missing ID throws with its
        // resource name. The order only affects which missing view is reported first.
        val appBar = ViewFinder.find(R.id.appBar, view) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appBar)}")

        val recyclerView = ViewFinder.find(R.id.recyclerView, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerView)}")
        val binding = PagerBinding.bindTabPager(recyclerView)

        val tabLayout = ViewFinder.find(R.id.viewPager2, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.viewPager2)}")
        val binding2 = PagerBinding.bindBanner(tabLayout)

        val emptyResult = ViewFinder.find(R.id.emptyResult, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.emptyResult)}")
        val binding3 = HeaderBinding.bind(emptyResult)

        val fab = ViewFinder.find(R.id.fab, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fab)}")
        val binding4 = CardBinding(fab as FloatActionButton, fab, 2)

        val progressBar = ViewFinder.find(R.id.progressBar, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressBar)}")
        val binding5 = PagerBinding.bindLoading(progressBar)

        // binding is lateinit and must be assigned here, before setupViews and the observers read
        // it.
        this.binding = FavoriteScreenBinding(view as FrameLayout, binding, binding2, binding3, binding4, binding5)

        // The screen is added into the base activity's content FrameLayout, not set with
        // setContentView, so the drawer layout from the base stays the window content.
        val parent = baseBinding().content as FrameLayout
        val localBinding = this.binding
        parent.addView(localBinding.root)

        // Runs after binding is assigned, because it reads the header and tab views through it.
        setupViews()

        // Tied to lifecycleScope, so the ListCollectTask coroutine is cancelled when this activity
        // is destroyed.
        CoroutinesKt.launch(
            lifecycleScope,
            null,
            null,
            ListCollectTask(this, null),
            3
        )

        getViewModel().listData.observe(this, LiveDataObserver(ListCallback(this, 0)))
        drawerController = DrawerController(this)
        val comicTitleViewModel = getViewModel()
        val context = comicTitleViewModel.viewModelScope
        val io = CoroutineDispatchers.defaultScheduler
        // Runs on the view model's scope with the io dispatcher, so title loading continues across
        // configuration changes and is cancelled only when the view model is cleared.
        CoroutinesKt.launch(
            context,
            DispatcherConstants.io,
            null,
            TitleLoadTask(comicTitleViewModel, null),
            2
        )
    }

    override fun onResume() {
        super.onResume()
        // The event carries the current keyword, which is null when no keyword extra is present.
        ListSerializer(getKeyword(), 0).send()
    }

    override fun setupViews() {
        super.setupViews()

        // A separate loader from the one started in onCreate, also bound to lifecycleScope.
        CoroutinesKt.launch(lifecycleScope, null, null, ListLoadRunner(this, null), 3)

        val binding = this.binding
        val headerBinding = binding.header
        val constraintLayout = headerBinding.container as ConstraintLayout
        val title = headerBinding.title as TextView
        val subtitle = headerBinding.subtitle as TextView
        val imageView = headerBinding.icon as ImageView

        // Left, top and right padding come from r1_2.y with 15, 25 and 15; the bottom keeps its
        // current value.
        constraintLayout.setPadding(
            r1_2.y(15),
            r1_2.y(25),
            r1_2.y(15),
            constraintLayout.paddingBottom
        )

        // Each branch sets the icon, the subtitle and either a highlighted title or a keyword
        // heading. Only new and type highlight, and only when their enum extra is present;
        // otherwise the title keeps its layout value.
        when (getListType()) {
            "new" -> {
                imageView.setImageResource(R.drawable.ic_comic_new)
                subtitle.text = getText(R.string.favorite_title)
                val seriesType = r1_2.A(this, "series_type", SeriesType::class.java)
                if (seriesType != null) {
                    val newStr = getString(seriesType.titleRes)
                    highlightText(R.color.notification, newStr)
                }
            }

            "end" -> {
                imageView.setImageResource(R.drawable.ic_comic_end)
                subtitle.text = getText(R.string.favorite_title)
                val newStr = getString(R.string.list_end)
                highlightText(R.color.highlight, newStr)
            }

            "tag" -> {
                r1_2.E(imageView)
                // A COMIC data_type selects favorite_comic; any other or missing value selects
                // favorite_series.
                subtitle.text =
                    getText(
                        if (r1_2.A(this, "data_type", DataType::class.java) == DataType.COMIC) R.string.favorite_comic else R.string.favorite_series
                    )
                title.text = getString(R.string.category_heading, getKeyword())
                title.setTextColor(getColor(R.color.primary))
            }

            "type" -> {
                // The icon comes from series_type for SERIES and from the comic type's own icon
                // otherwise. No comic type, or a SERIES without series_type, goes to r1_2.E
                // instead. A comic type whose iconRes is null leaves the image unchanged.
                when (getComicType()) {
                    null -> r1_2.E(imageView)

                    EnumKind.SERIES -> {
                        val seriesType = r1_2.A(this, "series_type", SeriesType::class.java)
                        if (seriesType != null) {
                            imageView.setImageResource(seriesType.iconRes)
                        } else {
                            r1_2.E(imageView)
                        }
                    }

                    else -> {
                        val comicType = getComicType()
                        if (comicType != null) {
                            val resId = comicType.iconRes
                            if (resId != null) {
                                imageView.setImageResource(resId.toInt())
                            }
                        }
                    }
                }

                subtitle.text =
                    getText(
                        if (getComicType() == EnumKind.SERIES) R.string.favorite_title else R.string.type_title
                    )

                // For SERIES, only series types ONE and TWO give highlighted titles, in different
                // colours; a missing series_type leaves the title untouched.
                when (getComicType()) {
                    EnumKind.SERIES -> {
                        when (r1_2.A(this, "series_type", SeriesType::class.java)) {
                            SeriesType.ONE -> {
                                val newStr = getString(R.string.series_type_one)
                                highlightText(R.color.notification, newStr)
                            }

                            SeriesType.TWO -> {
                                val newStr = getString(R.string.series_type_two)
                                highlightText(R.color.highlight, newStr)
                            }

                            null -> {}
                        }
                    }

                    else -> {
                        val comicType2 = getComicType()
                        if (comicType2 != null) {
                            val newStr = getString(comicType2.titleRes)
                            highlightText(R.color.primary, newStr)
                        }
                    }
                }
            }

            "classic" -> {
                r1_2.E(imageView)
                subtitle.text =
                    getText(
                        if (getComicType() == EnumKind.SERIES) R.string.classic_series_title else R.string.classic_title
                    )
                title.text = getString(R.string.category_heading, getKeyword())
                title.setTextColor(getColor(R.color.primary))
            }

            else -> {
                imageView.setImageResource(R.drawable.ic_check)
                subtitle.text = getText(R.string.favorite_folder)
                title.text = getString(R.string.category_heading, getKeyword())
                title.setTextColor(getColor(R.color.primary))
            }
        }

        val binding2 = this.binding
        val tabBinding = binding2.tabBar
        val tabLayout = tabBinding.tabLayout as TabLayout
        val viewPager2 = tabBinding.viewPager as ViewPager2

        // The first child of the TabLayout is taken to be its tab strip. A showDividers value of 2
        // is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between tabs.
        val linearLayout = tabLayout.getChildAt(0) as LinearLayout
        linearLayout.showDividers = 2
        linearLayout.dividerDrawable = getDrawable(R.drawable.layer_divider_button)
        linearLayout.dividerPadding = r1_2.y(4)

        tabLayout.a(tabListener.value as TabSelectListener)

        // The number of entries in tab_titles sets both the number of pages and the number of
        // tabs.
        val tabTitles = resources.getStringArray(R.array.tab_titles)

        // Swiping between pages is disabled, so pages change only through the tabs.
        viewPager2.isUserInputEnabled = false
        val tabCount = tabTitles.size
        val fragmentManager = supportFragmentManager
        val lifecycle = lifecycle
        val pagerAdapter = TabPagerAdapter(this, tabCount, fragmentManager, lifecycle)
        viewPager2.adapter = pagerAdapter

        val listener = FavoriteTabListener(tabTitles, 1)
        // attach() needs the adapter already set on viewPager2, which is why this comes after the
        // adapter assignment.
        val mediator = TabLayoutMediator(tabLayout, viewPager2, listener)
        mediator.attach()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
