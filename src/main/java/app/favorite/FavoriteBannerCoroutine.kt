/*
 * Loads the favorite-page ads into a banner. A null or empty list passes the banner root to r1_2.E
 * and stops. Otherwise the items fill a new adapter, the banner gets padding, the adapter, a
 * lifecycle observer and a listener, and the dots indicator is attached to the banner's pager.
 */
package app.favorite

import app.home.adapter.DefaultPlanConfig
import app.util2.MultiTypeHandler
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.banner.banner.Banner
import com.g2.banner.indicator.DotsIndicator
import com.google.android.gms.internal.measurement.r1_2

suspend fun FavoriteActivity.loadFavoriteBanner() {
    val bannerAds = viewModel.fetchFavoriteAds()?.items
    if (bannerAds.isNullOrEmpty()) {
        r1_2.E(binding.banner.root)
        return
    }

    DefaultPlanConfig().apply {
        items = bannerAds
        notifyDataSetChanged()
    }.let { adapter ->
        val pager = binding.banner
        val banner = pager.banner as Banner
        pager.root.setPadding(
            r1_2.y(15), r1_2.y(25), r1_2.y(15), 0
        )

        banner.setAdapter(adapter)
        banner.addLifecycleObserver(this)
        banner.setListener(MultiTypeHandler(6, this))
        (pager.indicator as DotsIndicator).attachToPager(banner.viewPager2, true)
    }
}
