/*
 * Binds the pull-to-refresh list layout. inflate builds the view tree without attaching it, adds
 * it to the parent only when asked, and then hands it to bind. bind casts the root and finds the
 * refresh layout and the list by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.g2.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** A pull-to-refresh list (R.layout.item_recycler): the [refreshLayout] around the [recyclerView]. */
class MaterialRecyclerBinding(
    private val rootView: FrameLayout,
    val refreshLayout: SmartRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MaterialRecyclerBinding {
            // Inflating with attachToParent false returns the layout's own root, not the parent,
            // so bind gets the FrameLayout. Attaching happens on the next line.
            val root = inflater.inflate(R.layout.item_recycler, parent, false)
            // When parent is null, nothing is attached even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root that is not a FrameLayout fails the cast.
         */
        @JvmStatic
        fun bind(view: View): MaterialRecyclerBinding = MaterialRecyclerBinding(
            view as FrameLayout,
            view.findViewById(R.id.smartRefreshLayout),
            view.findViewById(R.id.recyclerView),
        )
    }
}
