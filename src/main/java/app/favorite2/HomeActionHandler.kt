/*
 * Serves as the item-click and pull-to-refresh listener for ComicListFragment, with kind choosing
 * which click branch runs. onRefresh gives the view model's prefetchAssets two handlers:
 * RefreshFinishHandler, which ends the refresh animation, and HomeEventHandler kind 4, which shows
 * an AdDialog with the data it receives.
 */
package app.favorite2

import android.view.View
import app.entity.BannerAdEntity
import app.entity.FooterAdEntity
import app.entity.ListEntity
import app.stats.UserPanel
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.gms.internal.measurement.r1_2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class HomeActionHandler(
    private val fragment: ComicListFragment,
    private val kind: Int
) : BaseQuickAdapter.OnItemClickListener<Any>, OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val f = fragment
        f.viewModel.prefetchAssets(
            android.support.v4.media.session.y_2(
                onFinish = RefreshFinishHandler(refreshLayout, 0),
                onSuccess = HomeEventHandler(f, 4)
            )
        )
    }

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // The click position indexes the ads list of the adapter's first item, and that
                // item must be a FooterAdEntity.
                val adData = (adapter.items.first() as FooterAdEntity).ads[position]
                val f = fragment
                r1_2.K(f.requireContext(), adData.link)
                UserPanel("韓漫", adData.name, 2).report()
            }
            1 -> {
                // An out-of-range position gives null and does nothing, but an item of another
                // type throws ClassCastException.
                val data = adapter.items.getOrNull(position) as ListEntity?
                data?.let {
                    fragment.onItemClick(it)
                }
            }
            else -> {
                val items = adapter.items
                // This branch reads the ads from the last item instead, which must be a
                // BannerAdEntity, and it reports code 3 rather than 2.
                val data =
                    ((items[items.lastIndex] as BannerAdEntity).ads[position])
                val f = fragment
                r1_2.K(f.requireContext(), data.link)
                UserPanel("韓漫", data.name, 3).report()
            }
        }
    }
}
