package app.listadapter

import android.view.View

/** A list's rows as the search screen's click listener reads them. */
typealias AdapterData = com.chad.library.adapter4.BaseQuickAdapter<*, *>

/** A tap on a row (or a view in it) of [AdapterData] at [position]. */
fun interface ItemChildClickListener {
    fun onItemChildClick(adapter: AdapterData, view: View, position: Int)
}
