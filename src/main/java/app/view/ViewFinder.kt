package app.view

import com.chad.library.adapter4.BaseQuickAdapter

/** Joins a click listener to an adapter's rows. */
object ViewFinder {
    @JvmStatic
    fun attach(adapter: BaseQuickAdapter<Any, *>, listener: BaseQuickAdapter.OnItemClickListener<Any>) {
        adapter.setOnItemClickListener(listener)
    }
}
