/*
 * Fills the search page's banner with image ads, and runs as a coroutine body. It asks the
 * fragment's AdViewModel for image ads under "result". With no items, the banner root goes to
 * r1_2.E. Otherwise the items go into a DefaultPlanConfig adapter, and the banner, its click
 * listener and its page indicator are wired up.
 */
package app.search.tabs

import app.adapters.ActionHolder
import app.feed.AdViewModel
import app.home.adapter.DefaultPlanConfig
import com.google.android.gms.internal.measurement.r1_2

class SearchBannerLoader(
    private val activity: TabbedSearchFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The continuation argument is ignored; only the fragment is kept.
     */
    constructor(activity: TabbedSearchFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(activity)

    /**
     * The scope argument is not used; all the work is done in load.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    suspend fun load() {
        val items = (activity.viewModelLazy.value as AdViewModel).fetchImageAds("result")?.items
        // A null response, null items and an empty list all take this branch.
        if (items.isNullOrEmpty()) {
            r1_2.E(activity.bannerPager.root)
        } else {
            val bannerAdapter = DefaultPlanConfig().also {
                it.items = items
                it.notifyDataSetChanged()
            }
            // The left, top and right padding are each r1_2.y(15), and the bottom padding is 0.
            activity.bannerPager.root.setPadding(
                r1_2.y(15), r1_2.y(15), r1_2.y(15), 0
            )
            val banner = activity.bannerPager.banner.also {
                it.setAdapter(bannerAdapter)
                it.autoPlay = false
                it.setLifecycleRegistry(activity.repository)
                it.setOnBannerListener(ActionHolder(activity))
            }
            // The indicator is bound to the banner's inner viewPager2, not to the banner itself.
            activity.bannerPager.indicator.bindBanner(banner.viewPager2, true)
        }
    }
}
