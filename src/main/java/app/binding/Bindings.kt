package app.binding

import com.chad.library.adapter4.BaseQuickAdapter

/** Wires list adapters to their listeners. */
object Bindings {
    /** Sets [listener] as the item-click listener of [adapter]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun bind(adapter: BaseQuickAdapter<*, *>, listener: BaseQuickAdapter.OnItemClickListener<*>) {
        (adapter as BaseQuickAdapter<Any, *>).setOnItemClickListener(listener as BaseQuickAdapter.OnItemClickListener<Any>)
    }
}
