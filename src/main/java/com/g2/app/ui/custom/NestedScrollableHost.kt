/*
 * Lets a scrollable child inside a ViewPager2 scroll along the pager's axis before the pager takes
 * the swipe. On each intercept call it finds the nearest ViewPager2 ancestor. It then requests or
 * lifts disallow-intercept on its parent to decide who gets the gesture. It never intercepts
 * itself, and only the first child is checked.
 */
package com.g2.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            // Walks up all ancestors, so the pager need not be the direct parent; with no pager,
            // the result is null and nothing is done.
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as ViewPager2?
        }

    private val child: View? get() = if (childCount == 0) null else getChildAt(0)

    private fun canChildScroll(delta: Float, orientation: Int): Boolean {
        // A positive delta, a finger moving right or down, scrolls content toward its start, hence
        // the negated sign; a delta of 0 gives direction 0.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.let { viewPager ->
            val orientation = viewPager.orientation
            // Early return if child can't scroll in same direction as parent
            if (!canChildScroll(-1f, orientation) && !canChildScroll(1f, orientation)) {
                return@let
            }
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = ev.x
                    initialY = ev.y

                    // Blocks ancestors from taking the gesture until the move handling knows its
                    // direction.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Deltas are measured from the press point, not from the previous move.
                    val dx = ev.x - initialX
                    val dy = ev.y - initialY
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                    // Halving movement along the pager's axis favors the perpendicular reading: in
                    // a horizontal pager, dx 30 and dy 20 give 15 and 20, so the gesture counts as
                    // vertical.
                    var scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                    var scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
                    val slop = touchSlop
                    // Until one scaled delta passes the slop, the disallow set on press stays in
                    // force.
                    if (scaledDx > slop || scaledDy > slop) {
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // Gesture is perpendicular, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // Gesture is parallel, query child if movement in that direction is possible
                            if (canChildScroll(if (isVpHorizontal) dx else dy, orientation)) {
                                // Child can scroll, disallow all parents to intercept
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // Child cannot scroll, allow all parents to intercept
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
