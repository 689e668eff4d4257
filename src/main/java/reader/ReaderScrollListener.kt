package reader

import androidx.recyclerview.widget.RecyclerView
import com.g2.app.ui.reader.StreamReaderActivity

/** Hides the reader's bars as soon as the reader starts dragging the page list. */
class ReaderScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (recyclerView.context as? StreamReaderActivity)?.hideBars()
        }
    }
}
