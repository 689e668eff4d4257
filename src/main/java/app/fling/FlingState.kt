package app.fling

import android.content.Context
import android.widget.OverScroller
import com.g2.app.ui.reader.ZoomableRecyclerView

/**
 * A running fling of the zoomed reader list. [scroller] computes content offsets from
 * ([currentX], [currentY]); each frame moves the list's matrix by the change in offset (a larger
 * offset moves the content left or up) and posts itself again until the scroller stops or the
 * list drops it (a new touch sets the list's flingScroller to null).
 */
class FlingState(context: Context, private val view: ZoomableRecyclerView, private val list: ZoomableRecyclerView) :
    Runnable {
    val scroller = OverScroller(context)

    /** The same scroller, as the fling set-up reads it. */
    val overScroller: Any
        get() = scroller

    var currentX = 0
    var currentY = 0

    override fun run() {
        if (list.flingScroller !== this || scroller.isFinished || !scroller.computeScrollOffset()) {
            return
        }
        val newX = scroller.currX
        val newY = scroller.currY
        list.displayMatrix.postTranslate((currentX - newX).toFloat(), (currentY - newY).toFloat())
        currentX = newX
        currentY = newY
        list.keepInBounds()
        view.invalidate()
        view.postOnAnimation(this)
    }
}
