package app.delegate

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * One view type of a BRVAH multi-type adapter (registered with addItemDelegate / addItemType):
 * it creates the type's view holder and binds the item at a position into it. A delegate that
 * answers true from [isForViewType] takes the full row in a grid.
 */
abstract class AdapterDelegate : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

    /** The context of the list this delegate last created or bound a row for. */
    private var listContext: Context? = null

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?)

    /** A partial bind with payloads; by default it binds the whole item again. */
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: List<Any>) {
        onBindViewHolder(holder, position, item)
    }

    /** Whether this delegate's rows span the whole width of a grid. */
    open fun isForViewType(): Boolean = false

    /** The context of the list being bound; a delegate is used only after it created a row. */
    fun context(): Context = checkNotNull(listContext) { "The delegate has not created a row yet" }

    final override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        listContext = context
        return onCreateViewHolder(context, parent)
    }

    final override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        listContext = holder.itemView.context
        onBindViewHolder(holder, position, item)
    }

    final override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: List<Any>) {
        listContext = holder.itemView.context
        onBindViewHolder(holder, position, item, payloads)
    }

    override fun isFullSpanItem(itemType: Int): Boolean = isForViewType()
}
