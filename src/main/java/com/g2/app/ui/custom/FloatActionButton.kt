/*
 * Draggable floating button. Every instance starts at the position last saved by any instance,
 * since lastX and lastY live in the companion. A press and drag moves the button within its
 * parent's bounds minus margins, and releasing saves where it ended. A release within 10 pixels of
 * the press counts as a click. setImage fills the inner image view from a URL.
 */
package com.g2.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import app.ads.AdImageLoader
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FloatActionButton : FrameLayout, View.OnTouchListener {
    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fragment_float_action_button, this)
        // Set on itself so drags are handled in onTouch before the view's own onTouchEvent.
        setOnTouchListener(this)
        restorePosition()
    }

    private var offsetX = 0f
    private var offsetY = 0f
    private var touchDownX = 0f
    private var touchDownY = 0f
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fragment_float_action_button, this)
        setOnTouchListener(this)
        restorePosition()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fragment_float_action_button, this)
        setOnTouchListener(this)
        restorePosition()
    }

    companion object {
        /**
         * -1 in both means no position is saved yet, and restorePosition then computes the default
         * corner.
         */
        private var lastX = -1f
        private var lastY = -1f

        @JvmStatic
        fun setPosition(floatButton: FloatActionButton) {
            // Needs a laid-out parent. With a 1080 by 1920 parent and a 150 by 150 button, x is
            // 930, flush with the right edge, and y sits r1_2.y(100) above the bottom-edge
            // position.
            val parentView = floatButton.parent as View
            val parentWidth = parentView.width
            val parentHeight = parentView.height
            floatButton.apply {
                x = (parentWidth - width).toFloat()
                y = (parentHeight - height - r1_2.y(100)).toFloat()
            }
        }
    }

    fun restorePosition() {
        if (lastX == -1f && lastY == -1f) {
            // Deferred with post because the parent and button widths are still 0 before layout,
            // which would give wrong coordinates.
            post {
                setPosition(this)
            }
        } else {
            x = lastX
            y = lastY
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val action = event?.action
        // Read for every event, so the view's params must be MarginLayoutParams.
        val layoutParams = (v?.layoutParams as ViewGroup.MarginLayoutParams)
        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event!!.rawX
                touchDownY = event.rawY
                // Keeps the grab point under the finger: a button at x 300 pressed at raw x 320
                // gives offset -20, so a move to raw x 500 targets x 480.
                offsetX = v!!.x - touchDownX
                offsetY = v.y - touchDownY
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val itemWidth = v!!.width
                val itemHeight = v.height
                val parentView = v.parent as View
                val parentWidth = parentView.width
                val parentHeight = parentView.height
                val minX = layoutParams.leftMargin.toFloat()
                val maxX = (parentWidth - itemWidth - layoutParams.rightMargin).toFloat()
                // Clamped between leftMargin and parent width minus button width minus
                // rightMargin; y is clamped the same way.
                val leftX = min(maxX, max(minX, event!!.rawX + offsetX))

                val minY = layoutParams.topMargin.toFloat()
                val maxY = (parentHeight - itemHeight - layoutParams.bottomMargin).toFloat()
                val upY = min(maxY, max(minY, event.rawY + offsetY))
                v.apply {
                    animate().x(leftX).y(upY).setDuration(0).start()
                }
                true
            }

            MotionEvent.ACTION_UP -> {
                // Saved on every release, clicks included, so later instances start here.
                lastX = v!!.x
                lastY = v.y
                val currentX = event!!.rawX
                val currentY = event.rawY
                val deltaX = currentX - touchDownX
                val deltaY = currentY - touchDownY
                // Counts as a tap only if both axes moved under 10 pixels from the press, in
                // screen coordinates.
                if (abs(deltaX) < 10 && abs(deltaY) < 10) {
                    v.performClick()
                } else {
                    true
                }
            }

            else -> onTouchEvent(event)
        }
    }

    fun setImage(url: String?) {
        val customImage = findViewById<ImageView>(R.id.custom_image)
        // Does nothing without the inner image view; a null url goes to r1_2.E and skips loading.
        customImage ?: return
        val size = r1_2.y(50)
        if (url == null) {
            r1_2.E(customImage)
            return
        }
        AdImageLoader.loadGif(context, url)
            .placeholder(R.drawable.message_icon)
            .override(size, size)
            .into(customImage)
    }
}
