package com.g2.swipe_layout

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * Wraps an activity's content and lets the user drag it to the right from the left edge; a drag
 * released past a third of the width (or flung right) slides the content out and finishes the
 * activity.
 */
class SwipeBackLayout(context: Context) : FrameLayout(context) {

    /** How far from the left edge a swipe may start, as a share of the layout width. */
    enum class EdgeLevel(val fraction: Float) {
        QTR(0.25f)
    }

    var isSwipeEnabled = true
    private var edgeLevel: EdgeLevel? = null
    private var activity: Activity? = null
    private var content: View? = null

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            isSwipeEnabled && child === content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId)

        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(0, width)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val finishing = xvel > 0 || releasedChild.left > width / 3
            dragHelper.settleCapturedViewAt(if (finishing) width else 0, 0)
            invalidate()
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (left >= width && width > 0) activity?.let {
                it.finish()
                it.overridePendingTransition(0, 0)
            }
        }
    }).apply { setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT) }

    fun setEdgeLevel(level: EdgeLevel) {
        edgeLevel = level
        applyEdgeSize()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyEdgeSize()
    }

    private fun applyEdgeSize() {
        val level = edgeLevel ?: return
        if (width > 0) setEdgeSizeField((width * level.fraction).toInt())
    }

    // ViewDragHelper exposes the edge size only for reading, so the wider edge is set on its field.
    private fun setEdgeSizeField(size: Int) {
        runCatching {
            val field = ViewDragHelper::class.java.getDeclaredField("mEdgeSize")
            field.isAccessible = true
            field.setInt(dragHelper, size)
        }
    }

    /** Moves the activity's decor content into this layout. */
    fun attachToActivity(activity: Activity) {
        this.activity = activity
        val decor = activity.window.decorView as ViewGroup
        val decorChild = decor.getChildAt(0)
        decor.removeView(decorChild)
        addView(decorChild)
        content = decorChild
        decor.addView(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isSwipeEnabled && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSwipeEnabled) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
