/*
 * A RecyclerView that draws all its children through one shared Matrix, so zooming changes how
 * rows are drawn, not their layout. Each touch goes first to the ZoomTouchHandler's scale
 * detector. It reaches normal RecyclerView scrolling only when no scale gesture was or is in
 * progress, and it always reaches a tap detector whose taps land in onDoubleTap and
 * onSingleTapConfirmed. zoomAt scales the matrix and calls keepInBounds so the content stays
 * centered or flush with the view edges. Single taps are mapped by screen thirds to page
 * navigation or a center-tap action on the hosting StreamReaderActivity.
 */
package com.g2.app.ui.reader

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.reader.callbacks.ActionCenterTap
import app.reader.callbacks.ActionNextPage
import app.reader.callbacks.ActionNone
import app.reader.callbacks.ActionOpenNext
import app.reader.callbacks.ActionOpenPrevious
import app.reader.callbacks.ActionPreviousPage
import app.reader.callbacks.ActionReloadImage
import app.reader.callbacks.DoubleTapZoomable
import app.reader.callbacks.TapAction
import app.reader.callbacks.TapActionListener
import app.reader.callbacks.TouchZoomListener
import app.reader.callbacks.ZoomAnimator
import app.reader.callbacks.ZoomTouchHandler
import com.google.android.gms.cast.framework.internal.featurehighlight.a_2
import com.google.android.gms.internal.measurement.r1_2
import crash.CrashReporter
import app.fling.FlingState
import androidx.core.view.GestureDetectorCompat
import app.items.ErrorItem
import app.items.LoadingItem
import app.items.PostDraweeItem
import com.facebook.drawee.controller.AbstractDraweeController
import imaging.hasResult
import app.entity.ContentEntity as ImagePage
import java.util.Locale

class ZoomableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), TouchZoomListener, DoubleTapZoomable,
    GestureDetector.OnDoubleTapListener {

    /**
     * Shared state: dispatchDraw concatenates it, zoomAt and keepInBounds post-multiply into it,
     * and onDoubleTap hands it to ZoomAnimator.
     */
    private val matrix: Matrix = Matrix()

    /** The matrix every child is drawn through (zoom and pan). */
    val displayMatrix: Matrix
        get() = matrix
    /**
     * Set from outside during a fling; any ACTION_DOWN aborts its scroller and clears it, so a new
     * touch stops the fling.
     */
    var flingScroller: FlingState? = null
    /**
     * This and visibleRect are reused by keepInBounds so it allocates nothing per call; their
     * values only mean something right after that method runs.
     */
    val matrixBounds = RectF()
    val visibleRect = Rect()

    /**
     * Double-tap target when zoomed out; because of the range check in onDoubleTap, a value
     * outside 1 to 3 makes zooming in do nothing.
     */
    private var scaleFactor = 2f
    /**
     * The generated setter is renamed on the JVM so it does not clash with the explicit
     * setVertical function, which has the same signature.
     */
    @set:JvmName("setVerticalValue")
    var vertical = true
    /**
     * When false, onDoubleTap returns false without zooming.
     */
    private var doubleTap = true
    private val scaleHelper: ZoomTouchHandler = ZoomTouchHandler(context, this)

    private val tapDetector = GestureDetectorCompat(context, a_2(this, 1))

    private var tapListener: TapActionListener? = null

    init {
        // Routes this detector's double taps and confirmed single taps to the methods of this view
        // below.
        tapDetector.detector.setOnDoubleTapListener(this)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // save and restore keep the matrix from affecting anything drawn outside this call.
        canvas.save()
        canvas.concat(matrix)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    // Centers the zoomed content when it is smaller than the view, otherwise keeps its edges inside the view.
    fun keepInBounds() {
        val rect = visibleRect
        // The visible area in local coordinates is mapped through the matrix to find where the
        // zoomed content lands.
        getLocalVisibleRect(rect)
        val bounds = matrixBounds
        bounds.set(rect)
        matrix.mapRect(bounds)

        var translateX = 0f
        val translateY: Float

        // Vertical rules, in order. Example: with 1000 px of room and mapped bounds from -50 to
        // 850 (height 900), translateY = (1000 - 900) / 2 - (-50) = 100, which moves the content
        // to 50..950.
        when {
            bounds.height() <= height - paddingTop - paddingBottom -> {
                translateY =
                    (height - paddingTop - paddingBottom - bounds.height()) / 2f - bounds.top
            }

            // Content taller than the room but with a gap above is pulled up so its top sits at 0.
            bounds.top > 0 -> {
                translateY = -bounds.top
            }

            // Otherwise a gap below is closed by shifting the content down.
            bounds.bottom < height - paddingTop - paddingBottom -> {
                translateY = height - paddingTop - paddingBottom - bounds.bottom
            }

            else -> {
                translateY = 0f
            }
        }

        when {
            // Horizontal rules mirror the vertical ones; when none applies, translateX stays 0.
            bounds.width() <= width - paddingLeft - paddingRight -> {
                translateX =
                    (width - paddingLeft - paddingRight - bounds.width()) / 2f - bounds.left
            }

            bounds.left > 0 -> {
                translateX = -bounds.left
            }

            bounds.right < width - paddingLeft - paddingRight -> {
                translateX = width - paddingLeft - paddingRight - bounds.right
            }
        }
        // One post-translate applies both corrections after any scale, so the shift is in screen
        // pixels.
        matrix.postTranslate(translateX, translateY)
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        if (!doubleTap) {
            return false
        }
        try {
            // The value r1_2.f gives for the matrix decides the toggle: below scaleFactor it zooms
            // in to scaleFactor, otherwise it zooms back to 1.
            val startScale = r1_2.f(matrix)
            val scaleX: Float = event.x
            val scaleY: Float = event.y
            val finalScale: Float = if (startScale < scaleFactor) {
                scaleFactor
            } else {
                1f
            }
            // 1 always passes, so zooming out always animates.
            if (finalScale in 1f..3f) {
                // Posted with the tap coordinates, so the animation starts on a later frame rather
                // than inside the touch handling.
                post(
                    ZoomAnimator(
                        finalScale,
                        scaleX,
                        scaleY,
                        this,
                        matrix,
                        this
                    )
                )
            }
        } catch (e: Exception) {
            // The tap is still consumed after a reported failure.
            CrashReporter.getInstance().report(e)
        }
        return true
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean = false

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // Without a listener the tap is left unhandled.
        val listener = tapListener ?: return false
        val rawX = event.rawX
        val rawY = event.rawY
        // The listener must be the StreamReaderActivity itself; its recycler view, layout manager
        // and adapter drive the actions below.
        val activity = listener as StreamReaderActivity
        val screen = screenSize(activity)
        val thirdWidth = screen.x / 3f
        val thirdHeight = screen.y / 3f
        // Actions for the left, top, center, bottom and right thirds of the screen
        val tapZones: List<TapAction> =
            listOf(ActionPreviousPage, ActionNone, ActionCenterTap, ActionNone, ActionNextPage)

        // Horizontal thirds win over vertical ones. On a 1080x2400 screen a tap at (100, 100)
        // gives ActionPreviousPage though it is also in the top third, while (540, 1200) falls
        // through to the center case.
        val action: TapAction = when {
            rawX < thirdWidth -> tapZones[0]
            rawX > thirdWidth * 2 -> tapZones[4]
            rawY < thirdHeight -> tapZones[1]
            rawY > 2 * thirdHeight -> tapZones[3]
            else -> {
                // -1 means no selection, so the first visible item is used instead.
                val selected = activity.selectedPosition
                val position =
                    if (selected == -1) activity.layoutManager.findFirstVisibleItemPosition() else selected
                // A center tap becomes ActionCenterTap only for an unbound holder, an error or
                // loading row, or an image whose controller is missing or has no result; a loaded
                // image ignores the tap.
                when (val holder = activity.recyclerView.findViewHolderForAdapterPosition(position)) {
                    null -> tapZones[2]
                    is PostDraweeItem -> {
                        val controller =
                            (holder.binding.image as RetryDraweeView).controller as AbstractDraweeController<*, *>?
                        if (controller == null || !controller.hasResult()) {
                            tapZones[2]
                        } else {
                            ActionNone
                        }
                    }
                    is ErrorItem, is LoadingItem -> tapZones[2]
                    else -> ActionNone
                }
            }
        }

        // Scroll actions that open nothing fall through to the final return true.
        when (action) {
            ActionOpenPrevious -> {
                activity.openPrevious()
                return true
            }

            ActionOpenNext -> {
                activity.navigator.openNext()
                return true
            }

            ActionNextPage -> {
                // The check runs right after the scroll starts, so it reflects what was visible
                // before scrolling.
                activity.recyclerView.smoothScrollBy(0, screenSize(activity).y)
                if (activity.layoutManager.findLastVisibleItemPosition() == activity.adapter.items.size - 1) {
                    activity.navigator.openNext()
                    return true
                }
            }

            ActionPreviousPage -> {
                activity.recyclerView.smoothScrollBy(0, -screenSize(activity).y)
                if (activity.layoutManager.findFirstVisibleItemPosition() == 0) {
                    activity.openPrevious()
                    return true
                }
            }

            ActionReloadImage -> {
                var position = activity.selectedPosition
                if (position == -1) {
                    position = activity.layoutManager.findFirstVisibleItemPosition()
                }
                // Out-of-range positions and non-ImagePage items are skipped.
                val page = activity.adapter.items.getOrNull(position) as? ImagePage
                if (page != null) {
                    val image = page.image
                    val url = image.urls[0]
                    // A second cache key built from the first URL and the image id; both keys are
                    // evicted below.
                    val postKey = String.format(Locale.getDefault(), "%s-post-%d", image.urls[0], image.id)
                    val metrics = Resources.getSystem().displayMetrics
                    // The loader is chosen by the image size relative to the screen
                    val loader =
                        if (image.width * image.height > metrics.widthPixels * 3 * metrics.heightPixels) {
                            activity.largeImageLoader
                        } else {
                            activity.imageLoader
                        }
                    loader?.memoryCache()?.evict(Uri.parse(url))
                    loader?.memoryCache()?.evict(Uri.parse(postKey))
                    // With both cache entries gone, rebinding the row makes the image load again.
                    activity.adapter.notifyItemChanged(position)
                    return true
                }
            }

            ActionCenterTap -> {
                activity.onCenterTap()
                return true
            }

            ActionNone -> {
            }
        }
        return true
    }

    @Suppress("DEPRECATION")
    private fun screenSize(activity: StreamReaderActivity): Point {
        val size = Point()
        // API 30 and later read the window bounds; older versions use the deprecated display size,
        // hence the suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = activity.windowManager.currentWindowMetrics.bounds
            size.set(bounds.width(), bounds.height())
        } else {
            activity.windowManager.defaultDisplay.getSize(size)
        }
        return size
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            flingScroller?.let {
                it.scroller.abortAnimation()
                flingScroller = null
            }
        }
        val scaleDetector = scaleHelper.scaleDetector
        // Read before the event is fed in, so the first and last events of a pinch are also kept
        // from scrolling.
        val wasInProgress = scaleDetector.isInProgress
        // An IllegalArgumentException from either handler is dropped so the event still reaches
        // scrolling and tap detection.
        try {
            scaleDetector.onTouchEvent(event)
            scaleHelper.handleTouchEvent(event)
        } catch (ignored: IllegalArgumentException) {
        }

        if (!wasInProgress && !scaleDetector.isInProgress) {
            super.onTouchEvent(event)
        }

        // The tap detector sees every event, including those during a pinch.
        tapDetector.detector.onTouchEvent(event)
        performClick()
        // Every event is consumed.
        return true
    }

    override fun zoomAt(scaleFactor: Float, pivotX: Float, pivotY: Float) {
        // Zooming in stops once r1_2.f gives 3 or more for the matrix; any factor below 1 is
        // always applied.
        if (r1_2.f(matrix) < 3f || scaleFactor < 1f) {
            matrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY)
            keepInBounds()
            invalidate()
        }
    }

    fun setDoubleTap(onOff: Boolean) {
        doubleTap = onOff
    }

    /**
     * Read only when the next double tap picks its target.
     */
    fun setScaleFactor(scaleFactor: Float) {
        this.scaleFactor = scaleFactor
    }

    fun setTapListenerListener(listener: TapActionListener) {
        this.tapListener = listener
    }

    fun setVertical(vertical: Boolean) {
        this.vertical = vertical
    }
}
