/*
 * Child-view click listener for ComicListFragment lists, with kind choosing the branch. Kind 0
 * opens ListActivity for a header's more action, 1 sends a favorite toggle through the view
 * model's runGuarded, 2 calls handleAction, and any other kind opens a footer's link. Items are
 * looked up with getOrNull, so an out-of-range position does nothing.
 */
package app.favorite2

import android.content.Intent
import android.view.View
import android.widget.ToggleButton
import app.entity.ActionMore
import app.entity.CoverEntity
import app.entity.FooterEntity
import app.entity.HeaderEntity
import app.model.ComicKind
import app.sync.EnumKind
import app.model.SeriesStatus
import com.chad.library.adapter4.BaseQuickAdapter
import com.g2.app.R
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2

class HomeItemClickListener(
    private val fragment: ComicListFragment,
    private val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, *>,
        childView: View,
        position: Int
    ) {
        when (kind) {
            0 -> {
                // Items that are not headers are ignored, and so are headers whose action is not
                // ActionMore.
                val info = adapter.items.getOrNull(
                    position) as? HeaderEntity
                (info?.action as? ActionMore)?.let { action ->
                    val listType = action.listType
                    val f = fragment
                    Intent(f.requireContext(), ListActivity::class.java).apply {
                        putExtra("data_type", app.sync.DataType.COMIC)
                        putExtra("list_type", listType)
                        // data_type and list_type are always set. "new" adds the ongoing Hanman
                        // filter with its title string, "end" adds the completed one, and any
                        // other list type passes the action's category id and keyword instead.
                        when (listType) {
                            "new" -> {
                                val status = SeriesStatus.Ongoing
                                putExtra("classic_keyword", f.getString(R.string.item_new_title))
                                putExtra("comic_type", ComicKind.Hanman)
                                putExtra("series_type", status)
                            }
                            "end" -> {
                                putExtra("classic_keyword", f.getString(R.string.item_end_title))
                                putExtra("comic_type", ComicKind.Hanman)
                                putExtra("series_type", SeriesStatus.Completed)
                            }
                            else -> {
                                putExtra("category_id", action.categoryId)
                                putExtra("category_keyword", action.categoryKeyword)
                            }
                        }
                    }.also { f.startActivity(it) }
                }
            }
            1 -> {
                if (childView.id == R.id.btnFav) {
                    val entity = adapter.items.getOrNull(position) as? CoverEntity
                    val value =
                        (childView as ToggleButton).isChecked
                    entity?.let {
                        val f = fragment
                        // The entity, its position and the new state go to FavoriteToggleTask kind
                        // 0; nothing happens if the item is not a CoverEntity.
                        f.viewModel.runGuarded(FavoriteToggleTask(f, it, position, value, 0))
                    }
                }
            }
            2 -> {
                val f = fragment
                f.viewModel.handleAction(f.requireContext())
            }
            else -> {
                // This is a nullable hard cast: an out-of-range position does nothing, but an item
                // of another type throws ClassCastException.
                val banner = adapter.items.getOrNull(
                    position) as FooterEntity?
                banner?.let {
                    val f = fragment
                    r1_2.K(f.requireContext(), it.link)
                }
            }
        }
    }
}
