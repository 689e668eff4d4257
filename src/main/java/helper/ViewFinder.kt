package helper

import adapter.MemberItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter

/** Row click registration under the name the video screen uses. */
object ViewFinder {
    /** Registers [listener] for taps on [adapter]'s rows. */
    @Suppress("UNCHECKED_CAST")
    fun setOnItemClick(adapter: BaseQuickAdapter<*, *>, listener: MemberItemClickListener) {
        (adapter as BaseQuickAdapter<Any, *>).setOnItemClickListener(listener)
    }
}
