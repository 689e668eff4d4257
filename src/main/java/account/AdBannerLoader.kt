package account

import app.ads.AdImageLoader
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2

// Shows the image ad banner if there is one, then fills the list or hides it when there is nothing to show.
internal suspend fun AccountTabsFragment.loadAdBanner() {
    // The banner and the list each depend only on their own load result.
    val imageAd = viewModel.loadImageAd()
    if (imageAd != null) {
        AdImageLoader
            .loadGif(requireContext(), imageAd.image)
            .j(R.drawable.progress_animate)
            .i(r1_2.y(180), r1_2.y(33))
            .B(binding!!.adBanner.content)
        r1_2.M(binding!!.adBanner.root) { onImageAdClick(imageAd) }
    } else {
        r1_2.I(binding!!.adBanner.root)
    }
    val ads = viewModel.loadImageAds()
    // Only null reaches r1_2.E; a non-null result with no items still goes to setItems.
    if (ads != null)
        adapter.value.setItems(ads.items)
    else
        r1_2.E(binding!!.recyclerView)
}
