package app.lifecycle

import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

/** Places a page into its holder ([bind]) once its [target] fragment manager can take it. */
abstract class ItemLoader(@JvmField val target: FragmentManager) {
    abstract fun bind(holder: ItemHolder)
}

/** The holder of one page: a frame the page goes into. */
class ItemHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView)
