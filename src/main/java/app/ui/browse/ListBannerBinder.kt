package app.ui.browse

import L4.BannerAdEntity
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2
import app.home.adapter.DefaultPlanConfig
import app.ui2.ActivityCallbacks

class ListBannerBinder(private val activity: ListActivity) {

    suspend fun bind() {
        val n = ListActivity.DEFAULT_FLAG
        val model = activity.viewModel
        // A non-null result that is not a BannerAdEntity makes this cast throw.
        val ads = model.fetchImageAds("result") as BannerAdEntity?

        val items = ads?.items
        // A null entity, null list and empty list all return early without building an adapter.
        if (items.isNullOrEmpty()) {
            // No banner ads: hide the banner section
            val binding = activity.binding
            val root = binding.pager.root
            r1_2.E(root)
            return
        }

        val adapter = DefaultPlanConfig().apply {
            data = items
            notifyDataSetChanged()
        }

        val binding = activity.binding
        val root = binding.pager.root
        val banner = binding.pager.banner
        val indicator = binding.pager.indicator

        // Padding is applied only when banners exist, and bottom padding is always zero.
        root.setPadding(
            r1_2.y(15), r1_2.y(25), r1_2.y(15), 0
        )

        banner.setAdapter(adapter)
        // The banner follows the activity's lifecycle after this.
        banner.addLifecycleObserver(activity)
        banner.setOnBannerListener(ActivityCallbacks(5, activity))
        indicator.attachTo(banner.getViewPager2(), true)
    }
}
