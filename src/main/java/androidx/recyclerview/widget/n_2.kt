package androidx.recyclerview.widget

import app.entity.ContentEntity
import com.g2.app.ui.reader.StreamReaderActivity

/**
 * Scroll listeners of the app's lists; [kind] picks the list and [owner] is its screen.
 * Kind 1, the reader: the first visible page becomes the current page of the page counter, and
 * reaching the last item starts a pending chapter load.
 */
class n_2(private val kind: Int, private val owner: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                val activity = owner as StreamReaderActivity
                val position = activity.mLayoutManager.findFirstVisibleItemPosition()
                if (position == RecyclerView.NO_POSITION) return
                activity.lastPosition = position
                val item = activity.mReaderAdapter.items.getOrNull(position)
                if (item is ContentEntity && item.imageUrl.num != activity.currentPage) {
                    activity.currentPage = item.imageUrl.num
                    activity.updatePageText()
                }
                if (activity.mLayoutManager.findLastVisibleItemPosition() >= activity.mReaderAdapter.itemCount - 1) {
                    activity.loadPendingChapter()
                }
            }
        }
    }
}
