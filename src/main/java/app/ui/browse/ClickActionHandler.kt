/*
 * Routes one callback value to a BrowseFragment by the kind fixed at construction. Kind 0 hands
 * the activity to ActivityEvents, kinds 1 to 7 pass a FavoriteCount to updateFavoriteCount, kind 8
 * applies a loaded page and its paging outcome, and any other kind shows an ImageAdDialog for an
 * ImageAdEntity. Values are cast without checks, so a value of the wrong type for its kind throws
 * ClassCastException.
 */
package app.ui.browse

import android.widget.FrameLayout
import app.ad.ImageAdDialog
import app.data.model.FavoriteCount
import app.util.ActivityEvents
import com.g2.app.data.entity.ImageAdEntity

class ClickActionHandler(private val kind: Int, private val fragment: BrowseFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> ActivityEvents.handle(fragment.requireActivity())
            1 -> fragment.updateFavoriteCount(value as FavoriteCount)
            2 -> fragment.updateFavoriteCount(value as FavoriteCount)
            3 -> fragment.updateFavoriteCount(value as FavoriteCount)
            4 -> fragment.updateFavoriteCount(value as FavoriteCount)
            5 -> fragment.updateFavoriteCount(value as FavoriteCount)
            6 -> fragment.updateFavoriteCount(value as FavoriteCount)
            7 -> fragment.updateFavoriteCount(value as FavoriteCount)
            8 -> {
                // Kind 8 expects a Triple of the page's items, a replace flag and the total count.
                // The total is shown before the items reach the adapter.
                val (items, replace, total) = value as Triple<List<Any>, Boolean, Int>
                fragment.showTotalCount(total)
                val adapter = fragment.adapter
                if (replace) {
                    adapter.q(items)
                } else {
                    adapter.b(items)
                }
                val paging = fragment.viewModel.paging
                // Last page reached: finish loading and show the empty view when nothing was loaded.
                if (paging.page >= paging.pageCount) {
                    fragment.helper.b?.c(m3.d_2.b)
                    // This check runs only after this page's items were handed to the adapter, so
                    // the emptiness test already counts them.
                    if (adapter.a.isEmpty()) {
                        val view = fragment.layoutInflater.inflate(2131558544, FrameLayout(fragment.requireContext()), false)
                        adapter.o(view)
                    }
                    fragment.helper.b?.c(m3.c_2.b)
                } else {
                    fragment.helper.b?.c(m3.d_2.c)
                }
            }
            else -> ImageAdDialog.show(fragment.childFragmentManager, value as ImageAdEntity, "結果")
        }
    }
}
