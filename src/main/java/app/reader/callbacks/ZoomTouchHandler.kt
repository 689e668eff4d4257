/*
 * Turns touch events on a ZoomableRecyclerView into panning, flinging and pinch zoom by changing
 * the view's displayMatrix. handleTouchEvent tracks one active pointer and its last position, and
 * it pans the matrix once movement passes the touch slop. On release at enough speed it posts a
 * FlingState bounded by the zoomed content. Pinch callbacks arrive only through scaleDetector,
 * which handleTouchEvent does not feed. When a pinch ends below scale 1, a ZoomAnimator is posted.
 */
package app.reader.callbacks

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.OverScroller
import app.fling.FlingState
import com.g2.app.ui.reader.ZoomableRecyclerView
import com.google.android.gms.internal.measurement.r1_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Core implementation of zoom callback.
 */
class ZoomTouchHandler(
        context: Context,
        val recyclerView: ZoomableRecyclerView
) : ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Both values come from ViewConfiguration scaled for display density: the fling limit is in
     * pixels per second and the slop is in pixels.
     */
    val minFlingVelocity: Float
    val touchSlop: Float

    val scaleDetector: ScaleGestureDetector
    var velocityTracker: VelocityTracker? = null

    var dragging = false
    var lastX = 0f
    var lastY = 0f
    /**
     * A value of -1 means no pointer is active. activePointerIndex holds that pointer's index as
     * found in the previous event.
     */
    var activePointerId = -1
    var activePointerIndex = 0

    init {
        val configuration = ViewConfiguration.get(context)
        minFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
        touchSlop = configuration.scaledTouchSlop.toFloat()
        // Quick scale (double tap, then drag) is turned off, so only pinches reach onScale.
        scaleDetector = ScaleGestureDetector(context, this).apply {
            isQuickScaleEnabled = false
        }
    }

    fun handleTouchEvent(event: MotionEvent) {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                // A new tracker is taken on every down and returned on up or cancel.
                velocityTracker = VelocityTracker.obtain()?.apply { addMovement(event) }
                // If reading at the stored index throws, the primary pointer's coordinates are
                // used instead.
                lastX = try { event.getX(activePointerIndex) } catch (e: Exception) { event.x }
                lastY = try { event.getY(activePointerIndex) } catch (e: Exception) { event.y }
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val x = try { event.getX(activePointerIndex) } catch (e: Exception) { event.x }
                val y = try { event.getY(activePointerIndex) } catch (e: Exception) { event.y }
                val dx = x - lastX
                val dy = y - lastY

                // lastX and lastY stay at the down point until dragging starts, so the slop is
                // measured from there and the first pan step covers the whole distance. With a
                // slop of 24, a move of dx 15 and dy 20 gives sqrt(625) = 25, which starts
                // dragging.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than touch slop
                    dragging = sqrt((dy * dy + dx * dx).toDouble()) >= touchSlop
                }

                if (dragging) {
                    val displayMatrix = recyclerView.displayMatrix

                    // A vertical list pans only horizontally, and a horizontal one pans only
                    // vertically.
                    if (recyclerView.vertical) {
                        displayMatrix.postTranslate(dx, 0f)
                    } else {
                        displayMatrix.postTranslate(0f, dy)
                    }

                    recyclerView.keepInBounds()
                    recyclerView.invalidate()

                    lastX = x
                    lastY = y
                    // Movement is recorded only while dragging, so the fling speed reflects the
                    // drag itself.
                    velocityTracker?.addMovement(event)
                }
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = -1
                val velocityTracker = velocityTracker
                if (dragging && velocityTracker != null) {
                    lastX = try { event.getX(activePointerIndex) } catch (e: Exception) { event.x }
                    lastY = try { event.getY(activePointerIndex) } catch (e: Exception) { event.y }

                    velocityTracker.addMovement(event)
                    // Passing 1000 gives pixels per second, the same unit as minFlingVelocity. The
                    // faster axis decides whether a fling starts.
                    velocityTracker.computeCurrentVelocity(1000)
                    val vX = velocityTracker.xVelocity
                    val vY = velocityTracker.yVelocity

                    if (max(abs(vX), abs(vY)) >= minFlingVelocity) {
                        // The signs are flipped because scroller positions are the negatives of
                        // the mapped bounds' left and top.
                        val velocityX = -vX
                        val velocityY = -vY

                        recyclerView.keepInBounds()

                        val displayMatrix = recyclerView.displayMatrix
                        val rect = recyclerView.visibleRect
                        // The visible rect mapped through the matrix shows where the zoomed
                        // content lies in view coordinates.
                        recyclerView.getLocalVisibleRect(rect)

                        val matrixBounds = recyclerView.matrixBounds
                        matrixBounds.set(rect)
                        displayMatrix.mapRect(matrixBounds)

                        val scroller = FlingState(recyclerView.context, recyclerView, recyclerView)
                        recyclerView.flingScroller = scroller

                        val viewWidth = recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
                        val viewHeight = recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom

                        val flingVelocityX = velocityX.toInt()
                        val flingVelocityY = velocityY.toInt()
                        val minX: Int
                        val maxX: Int
                        val minY: Int
                        val maxY: Int

                        // On an axis where the content is larger than the padded view, the range
                        // runs from 0 to the overflow. Otherwise min, max and start are equal, so
                        // that axis stays still. For example, a view width of 1000 with mapped
                        // left -300 and width 2000 gives startX 300 and a range of 0 to 1000.
                        val startX = Math.round(-matrixBounds.left)
                        if (viewWidth < matrixBounds.width()) {
                            minX = 0
                            maxX = Math.round(matrixBounds.width() - viewWidth)
                        } else {
                            minX = startX
                            maxX = startX
                        }
                        val startY = Math.round(-matrixBounds.top)
                        if (viewHeight < matrixBounds.height()) {
                            minY = 0
                            maxY = Math.round(matrixBounds.height() - viewHeight)
                        } else {
                            minY = startY
                            maxY = startY
                        }

                        scroller.currentX = startX
                        scroller.currentY = startY

                        // The fling is skipped only when both starts equal their maxima. The
                        // runnable is posted either way, with currentX and currentY already set.
                        if (startX != maxX || startY != maxY) {
                            (scroller.overScroller as OverScroller).fling(startX, startY, flingVelocityX, flingVelocityY,
                                    minX, maxX, minY, maxY, 0, 0)
                        }
                        recyclerView.post(recyclerView.flingScroller)
                    }
                }

                if (this.velocityTracker != null) {
                    this.velocityTracker?.recycle()
                    this.velocityTracker = null
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1
                velocityTracker?.recycle()
                velocityTracker = null
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The lifted pointer's index sits in the high byte of the action. For action
                // 0x0106, (0x0106 and 0xff00) shr 8 gives 1.
                val pointerIndex = event.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)

                if (pointerId == activePointerId) {
                    // Our active pointer is going up.
                    // Choose another active pointer and adjust.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    // When index 0 leaves, index 1 takes over, and otherwise index 0 does. The
                    // last position moves to the new pointer so the next move starts from it.
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastX = event.getX(newPointerIndex)
                    lastY = event.getY(newPointerIndex)
                }
            }
        }

        // This is recomputed after every event from the active id, falling back to id 0 when none
        // is active. findPointerIndex gives -1 when the id is absent from the event.
        activePointerIndex = event.findPointerIndex(if (activePointerId != -1) activePointerId else 0)
    }

    /**
     * Returning false leaves the event unhandled, so the detector keeps accumulating span change
     * until it reaches an event that is accepted.
     */
    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        val scale = scaleGestureDetector.scaleFactor
        // Pass on the scale from ScaleGestureDetector if it is neither
        // infinite nor a disappointing NaN
        if (scale.isNaN() || scale.isInfinite()) {
            return false
        }

        val focusX = scaleGestureDetector.focusX
        val focusY = scaleGestureDetector.focusY

        recyclerView.zoomAt(scale, focusX, focusY)
        return true
    }

    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
        // Accepting every pinch at its start lets onScale and onScaleEnd follow.
        return true
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector) {
        val displayMatrix = recyclerView.displayMatrix

        // Animate back to scale 1 when zoomed out below it
        if (r1_2.f(displayMatrix) < 1f) {
            recyclerView.keepInBounds()

            // The centre of the visible rect, mapped through the matrix, is passed to ZoomAnimator
            // together with 1f.
            val rect = recyclerView.visibleRect
            recyclerView.getLocalVisibleRect(rect)
            val matrixBounds = recyclerView.matrixBounds
            matrixBounds.set(rect)
            displayMatrix.mapRect(matrixBounds)
            recyclerView.post(ZoomAnimator(1f, matrixBounds.centerX(), matrixBounds.centerY(),
                    recyclerView, displayMatrix, recyclerView))
        }
    }
}
