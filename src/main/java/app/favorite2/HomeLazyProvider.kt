/*
 * Builds one adapter for ComicListFragment on each call, with kind choosing which, and wires it to
 * branches of HomeActionHandler and HomeItemClickListener. The result is typed Any, so callers
 * must cast it, and every invoke returns a fresh instance.
 */
package app.favorite2

import androidx.recyclerview.widget.ConcatAdapter
import app.bridge.ObjectBridge
import app.home.adapter.BannerAdapter
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.PlanItemRegistry
import com.chad.library.adapter4.QuickAdapterHelper
import com.g2.app.R

class HomeLazyProvider(
    private val fragment: ComicListFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val wrapper = fragment.contentAdapter
                val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
                // Uses the same non-isolated view type config as HomeFragment's helper.
                QuickAdapterHelper.Builder(wrapper).setConfig(config).build()
            }
            1 -> {
                val f = fragment
                BannerAdapter(f).also { adapter ->
                    adapter.setOnItemClickListener(HomeActionHandler(f, 2))
                }
            }
            2 -> {
                MultiTypeAdapter(3).apply {
                    // The first child id goes to kind 2, which calls handleAction, and the second
                    // goes to kind 3, which opens a footer link.
                    addOnItemChildClickListener(2131361968, HomeItemClickListener(fragment, 2))
                    addOnItemChildClickListener(2131361969, HomeItemClickListener(fragment, 3))
                }
            }
            3 -> {
                MultiTypeAdapter(1).apply {
                    setOnItemClickListener(HomeActionHandler(fragment, 0))
                }
            }
            else -> {
                val f = fragment
                PlanItemRegistry(ObjectBridge(f)).apply {
                    // Row clicks go to kind 1, which forwards ListEntity items. The first child id
                    // goes to the header more action, and btnFav goes to the favorite toggle.
                    setOnItemClickListener(HomeActionHandler(f, 1))
                    addOnItemChildClickListener(2131361977, HomeItemClickListener(f, 0))
                    addOnItemChildClickListener(R.id.btnFav, HomeItemClickListener(f, 1))
                }
            }
        }
    }
}
