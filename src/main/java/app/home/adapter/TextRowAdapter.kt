package app.home.adapter

import android.content.Context
import android.view.ViewGroup
import app.entity.OrderEntity
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.R

/**
 * The member centre's order list: one row per order (date, plan, duration, price). With no
 * orders its state view (the member list's empty view) is shown.
 */
class TextRowAdapter : BaseQuickAdapter<OrderEntity, QuickViewHolder>() {

    /** Lets the list show its empty view when it has no rows. */
    fun setup() {
        isStateViewEnable = true
    }

    /** Replaces the rows. */
    @Suppress("UNCHECKED_CAST")
    fun submit(list: List<Any>) = submitList(list as List<OrderEntity>)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_order_row, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderEntity?) {
        if (item == null) return
        val context = holder.itemView.context
        holder.setText(R.id.order_date, item.date.resolve(context))
        holder.setText(R.id.order_plan, item.plan.resolve(context))
        holder.setText(R.id.order_duration, item.duration.resolve(context))
        holder.setText(R.id.order_price, item.price.resolve(context))
    }
}
