package app.views

import android.view.View
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter

/** Looks up a view by id among the children of a root view, for the hand-written bindings. */
object ViewFinder {

    /** The child of [root] with [id], or null when [root] has none (same as [findChildViewById]). */
    @JvmStatic
    fun findChild(id: Int, root: View): View? = findChildViewById(id, root)

    /** The child of [root] with [id], or null when [root] is not a ViewGroup or has none. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

    /** Sets [adapter]'s item-click listener. */
    @JvmStatic
    fun <T : Any> setOnItemClickListener(adapter: BaseQuickAdapter<T, *>, listener: BaseQuickAdapter.OnItemClickListener<T>) {
        adapter.setOnItemClickListener(listener)
    }
}
