package app.search.tabs

import ui.binding.PagerBinding

/* The search result tabs' bindings under the names the fragment reads. */

/** The binding's first view (the banner of the banner binding, the tab strip of the tab binding). */
val PagerBinding.first: Any
    get() = first1

/** The binding's second view (the pager of the tab binding). */
val PagerBinding.second: Any
    get() = second1

/** The fragment's view model of the result banner. */
val TabbedSearchFragment.viewModelLazy: Lazy<app.feed.AdViewModel>
    get() = _adViewModel

/** The banner block of the search results header (banner and dots). */
val TabbedSearchFragment.bannerPager: PagerBinding
    get() = binding!!.pagerBinding as PagerBinding

/** The lifecycle the banner follows: the fragment's view. */
val TabbedSearchFragment.repository: androidx.lifecycle.LifecycleOwner
    get() = viewLifecycleOwner

/** A banner binding's banner. */
val PagerBinding.banner: com.g2.banner.banner.Banner
    get() = first1 as com.g2.banner.banner.Banner

/** A banner binding's dots. */
val PagerBinding.indicator: com.g2.banner.indicator.DotsIndicator
    get() = second1 as com.g2.banner.indicator.DotsIndicator
