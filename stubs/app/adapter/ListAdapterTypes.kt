// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package adapter

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** BRVAH's row click listener, with the tapped row's adapter, view and position. */
interface MemberItemClickListener : BaseQuickAdapter.OnItemClickListener<Any> {
    fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int)

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) = onItemClick(adapter, view, position)
}
