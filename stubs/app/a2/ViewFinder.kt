// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package a2

import com.chad.library.adapter4.BaseQuickAdapter

/** BRVAH's click registrations on an adapter. */
object ViewFinder {

    /** Calls [listener] when the child view [viewId] of a row is tapped. */
    @JvmStatic
    fun <T : Any> register(adapter: BaseQuickAdapter<T, *>, viewId: Int, listener: BaseQuickAdapter.OnItemChildClickListener<T>) {
        adapter.addOnItemChildClickListener(viewId, listener)
    }

    /** Calls [listener] when a row is tapped. */
    @JvmStatic
    fun <T : Any> registerSingle(adapter: BaseQuickAdapter<T, *>, listener: BaseQuickAdapter.OnItemClickListener<T>) {
        adapter.setOnItemClickListener(listener)
    }
}
