package app.main

import androidx.recyclerview.widget.GridLayoutManager
import app.entity.ChapterItem
import app.entity.SpecialChapterItem
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The span sizes of the app's grids; [kind] picks the grid (kind 0: see drawerSpan). Kind 1 is the reader's chapter sheet
 * (4 spans, [owner] its adapter): a chapter takes one cell, a special chapter half a row and any
 * other row (the heading) the whole row.
 */
class MainItemTypeResolver(private val kind: Int, private val owner: Any) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = when (kind) {
        0 -> drawerSpan(position)
        1 -> when ((owner as BaseQuickAdapter<*, *>).items.getOrNull(position)) {
            is ChapterItem -> 1
            is SpecialChapterItem -> 2
            else -> 4
        }
        else -> 1
    }

    /**
     * Kind 0, the main screen's drawer (2 spans, [owner] the MainActivity): a section header and
     * the watch-record row take the whole row, a category half of it.
     */
    private fun drawerSpan(position: Int): Int {
        val list = (owner as com.g2.app.ui.MainActivity).binding.pagerBinding.second
        val concat = list.adapter as? androidx.recyclerview.widget.ConcatAdapter ?: return 1
        val wrapped = concat.getWrappedAdapterAndPosition(position)
        val adapter = wrapped.first
        val local: Int = wrapped.second
        return when (adapter) {
            is BaseQuickAdapter<*, *> -> if (adapter.items.getOrNull(local) is app.entity.NavHeaderEntity) 2 else 1
            else -> 2
        }
    }
}
