package app.listadapter

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** A tap on a row (or a view in it) of [adapter] at [position]. */
fun interface ItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
