/*
 * Fragment for a search screen with a header, a banner and a tab strip linked to a ViewPager2,
 * whose pages come from an adapter sized by the search_tabs array. onCreateView finds each
 * required child view and builds the binding that onViewCreated and onResume read with !!, so both
 * depend on it, and onDestroyView clears it again. getContext builds its context wrapper lazily
 * and only once. Either onAttach overload triggers component creation through b(), at most once
 * per instance, guarded by the injected flag.
 */
package app.search.tabs

import app.feed.ActionHandler
import app.feed.AdViewModel
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics.SearchScreenView as ScreenTracker
import app.favorite.TabConfigurationStrategy
import app.ui.browse.TabPagerAdapter
import com.g2.app.R
import com.g2.app.ui.custom.FloatActionButton
import com.g2.banner.banner.Banner
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import ui.binding.AccountTabsBinding
import ui.binding.ContentBinding
import ui.binding.PagerBinding

class TabbedSearchFragment :
    Fragment(),
    m9.b_2 {
    /**
     * Built once in attachBaseContext and returned by getContext.
     */
    var contextWrapper: k9.h? = null

    /**
     * Volatile so the double-checked lock in b() never exposes a partly built manager to another
     * thread.
     */
    @Volatile
    var componentManager: k9.f_2? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads throw outside that
     * window.
     */
    var binding: AccountTabsBinding? = null
    var rtl: Boolean = false
    val lock = Any()
    /**
     * Both onAttach overloads can run, so this keeps the b() call to the first one.
     */
    var injected = false
    val _adViewModel: Lazy<AdViewModel> = viewModels<AdViewModel>()
    /**
     * Overwritten by updateTabButtons with the last selected id.
     */
    var selectedTab = R.id.tab_account

    // Tab click listener for search tabs
    val tabListener: SearchTabListener by lazy {
        SearchTabListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views receive the context built by k9.h from the inflater and this fragment.
        return inflater.cloneInContext(k9.h(inflater, this))
    }

    override fun onResume() {
        super.onResume()
        // Banner autoplay starts only while the fragment is added, not hidden, and its view is
        // attached to a window and visible.
        if (isAdded && !isHidden) {
            val view = view
            if (view != null && view.windowToken != null && view.visibility == View.VISIBLE) {
                (binding!!.bannerBinding.first as Banner).autoPlay = true
                (binding!!.bannerBinding.first as Banner).start()
            }
        }
        // Tracking runs on every resume, whatever the visibility checks decided.
        ScreenTracker(6).track()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val b = binding!!
        b.appBar.addOnOffsetChangedListener(AppBarOffsetListener())
        // Runs on the view lifecycle scope, so the loader is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = SearchBannerLoader(this, null))

        setupSearchContent(b.contentBinding, getKeyword())
        setupTabs()
    }

    private fun setupSearchContent(
        content: ContentBinding,
        keyword: String?,
    ) {
        // Left, top and right padding are replaced while the inflated bottom padding is kept.
        content.root.setPadding(
            r1_2.y(15),
            r1_2.y(15),
            r1_2.y(15),
            content.root.paddingBottom,
        )
        content.image.setImageResource(R.drawable.home)
        content.title.text = resources.getText(R.string.home)

        // With no keyword argument the subtitle keeps its inflated state.
        if (keyword != null) {
            content.subtitle.text =
                getString(
                    R.string.results_found,
                    keyword,
                )
            r1_2.X(content.subtitle)
        }

        r1_2.M(content.button, ActionHandler(17, this))
        r1_2.X(content.button)
    }

    private fun setupTabs() {
        val b = binding
        val z = (b!!.tabBinding)
        val tabLayout = z.first as TabLayout
        val viewPager = z.second as ViewPager2

        // Customize tab layout
        val tabLayoutChild = tabLayout.getChildAt(0) as LinearLayout
        tabLayoutChild.showDividers = 2
        tabLayoutChild.dividerDrawable = requireContext().getDrawable(R.drawable.tab_divider)
        tabLayoutChild.dividerPadding = r1_2.y(4)

        // Add tab selection listener
        tabLayout.addOnTabSelectedListener(tabListener)

        // Setup view pager adapter
        val tabTitles = requireContext().resources.getStringArray(R.array.search_tabs)
        // Swiping is off, so pages change only through tab selection or setCurrentItem.
        viewPager.isUserInputEnabled = false
        viewPager.adapter =
            TabPagerAdapter(
                this,
                tabTitles.size,
                childFragmentManager,
                (
                    lifecycle
                ),
            )

        // Connect tabs with view pager
        TabLayoutMediator(tabLayout, viewPager, TabConfigurationStrategy(tabTitles, 2)).attach()

        // Set initial tab position from arguments
        val initialPosition = arguments?.getInt("extra_tab_position") ?: 0
        // Jumps to the page without a smooth scroll.
        viewPager.setCurrentItem(initialPosition, false)
    }

    fun getKeyword(): String? = arguments?.getString("extra_keyword")

    /** The context the fragment is attached to. */
    fun obtainContext(): Context = requireContext()

    /** The list type argument ("" when absent). */
    fun getListType(): String = getListType(this)

    /**
     * Builds the wrapper only on first call; rtl keeps the y4.a_2.g result for that base context,
     * which getContext later checks.
     */
    fun attachBaseContext() {
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = k9.h(context, this)
            rtl = y4.a_2.g(super.getContext())
        }
    }

    /**
     * The outer check skips locking once the manager exists; the inner one stops two threads from
     * each creating one.
     */
    override fun b(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = k9.f_2(this)
                }
            }
        }
        return componentManager!!.b()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = a.a_2.n(this, super.defaultViewModelProviderFactory)

    /**
     * Returns null only when there is no base context and rtl is false; otherwise ensures the
     * wrapper exists and returns it.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !rtl) {
            return null
        }
        attachBaseContext()
        return contextWrapper
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // The condition holds on first attach, or when k9.f_2.c of the existing wrapper equals
        // this activity.
        A4.e_2.f(
            contextWrapper == null || k9.f_2.c(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        attachBaseContext()
        if (!injected) {
            injected = true
            // The cast throws ClassCastException if the component from b() has another type.
            b() as TabbedSearchFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachBaseContext()
        if (!injected) {
            injected = true
            // Same one-time step as the Activity overload; whichever onAttach runs first sets
            // injected.
            b() as TabbedSearchFragmentInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.browse_pager, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131361910
        val appBar = a2.a_2.f(2131361910, view) as AppBarLayout?
        if (appBar != null) {
            missingId = 2131361927
            val bannerView = a2.a_2.f(2131361927, view)
            if (bannerView != null) {
                val bannerBinding = PagerBinding.bindBanner(bannerView)
                missingId = 2131362061
                val pagerView = a2.a_2.f(2131362061, view)
                if (pagerView != null) {
                    // The pager view is bound with the same bindBanner helper as the banner.
                    val pagerBinding = PagerBinding.bindBanner(pagerView)
                    missingId = 2131362240
                    val contentView = a2.a_2.f(2131362240, view)
                    if (contentView != null) {
                        val contentBinding = ContentBinding.bind(contentView)
                        missingId = 2131362329
                        val fabView = a2.a_2.f(2131362329, view)
                        if (fabView != null) {
                            // Only its type is checked; the button is not stored in the binding.
                            fabView as FloatActionButton
                            missingId = 2131362342
                            val tabsView = a2.a_2.f(2131362342, view)
                            if (tabsView != null) {
                                val tabBinding = PagerBinding.bindTabPager(tabsView)
                                // The layout root must be a FrameLayout, or this cast throws.
                                val root = view as FrameLayout
                                binding = AccountTabsBinding(root, appBar, bannerBinding, pagerBinding, contentBinding, tabBinding)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val LIST_TYPE = "list_type"

        @JvmStatic
        fun getListType(fragment: TabbedSearchFragment): String = fragment.arguments?.getString(LIST_TYPE) ?: ""

        /**
         * Updates icon tints based on selected tab
         */
        @JvmStatic
        fun updateTabButtons(
            tabBtns: Map<Int, MaterialButton>,
            fragment: TabbedSearchFragment,
            selectedTabId: Int,
        ) {
            // Only the button whose key equals selectedTabId gets the selected tint; with keys 1
            // and 2 and selectedTabId 2, button 2 is selected and button 1 unselected.
            tabBtns.forEach { (tabId, button) ->
                val iconTint =
                    if (tabId == selectedTabId) {
                        R.color.btn_account_tab_icon_selected
                    } else {
                        R.color.btn_account_tab_icon_unselected
                    }

                button.setIconTintResource(iconTint)
            }

            // Stored after tinting, even when no key matches selectedTabId.
            fragment.selectedTab = selectedTabId
        }
    }
}
