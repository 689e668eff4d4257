package recycler

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * BRVAH's multi-type adapter under the names its subclasses use: [addItemDelegate] registers the
 * delegate (item-type listener) for a view type and [itemTypeSelector] picks the view type of each
 * position. Without a selector the base adapter's own view-type listener decides.
 */
open class ItemAdapterBase : BaseMultiItemAdapter<Any>() {

    @JvmField
    var itemTypeSelector: OnItemViewTypeListener<Any>? = null

    fun addItemDelegate(
        viewType: Int,
        delegate: OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder>,
    ): ItemAdapterBase {
        addItemType(viewType, delegate)
        return this
    }

    override fun getItemViewType(position: Int, list: List<Any>): Int =
        itemTypeSelector?.onItemViewType(position, list) ?: super.getItemViewType(position, list)
}
