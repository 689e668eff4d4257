/*
 * Fills the list screen's banner section from the view model's image ads when run as a coroutine
 * body. Invoking it calls bind, which either returns early when there are no ad items or builds an
 * adapter, pads the section and wires up the banner and its indicator.
 */
package app.ui.browse

import app.entity.BannerAdEntity
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2
import app.home.adapter.DefaultPlanConfig
import app.ui2.ActivityCallbacks

class ListBannerBinder(private val activity: ListActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(activity: ListActivity, continuation: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = bind()

    suspend fun bind() {
        val n = ListActivity.DEFAULT_FLAG
        val model = activity.viewModel.value
        val ads = model.fetchImageAds("result") as BannerAdEntity?

        val items = ads?.items
        // A null entity and an empty item list both take this branch, so the rest of bind runs
        // only with at least one item.
        if (items.isNullOrEmpty()) {
            // No banner ads: hide the banner section
            val binding = activity.binding
            val root = binding.banner.root
            r1_2.E(root)
            return
        }

        val adapter = DefaultPlanConfig().apply {
            this.items = items
            notifyDataSetChanged()
        }

        val binding = activity.binding
        val root = binding.banner.root
        val banner = binding.banner.banner
        val indicator = binding.banner.indicator

        root.setPadding(
            r1_2.y(15), r1_2.y(25), r1_2.y(15), 0
        )

        banner.setAdapter(adapter)
        banner.addLifecycleObserver(activity)
        banner.setOnBannerListener(ActivityCallbacks(5, activity))
        // The indicator is attached after setAdapter, so it follows a pager that already holds the
        // ad items.
        indicator.attachTo(banner.viewPager2, true)
    }
}
