/*
 * Pull-to-refresh header for the smart refresh layout, driving one Lottie animation. While the
 * header is pulled, onMoving scrubs the animation's progress from the pull offset. onStateChanged
 * sets up a looping playback, starts it, or stops and rewinds it as the layout's state changes.
 */
package com.g2.app.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.airbnb.lottie.LottieAnimationView
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import ui.binding.CardBinding
import a2.a_2 as ViewLookup

class CustomRefreshHeader : SimpleComponent, RefreshHeader {
    /**
     * Both constructors inflate the layout and set binding.
     */
    constructor(context: Context) : super(context, null, 0) {
        // Inflated with this as parent, so the layout's views become the header's children; a
        // missing view fails here with its resource name rather than later on a cast.
        LayoutInflater.from(context).inflate(R.layout.custom_fresh_header, this)
        val animationView = ViewLookup.findChild(2131362569, this)
        if (animationView == null) {
            val resourceName = resources.getResourceName(2131362569)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = CardBinding(this, animationView, 9)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.custom_fresh_header, this)
        val animationView = ViewLookup.findChild(2131362569, this)
        if (animationView == null) {
            val resourceName = resources.getResourceName(2131362569)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = CardBinding(this, animationView, 9)
    }

    private lateinit var binding: CardBinding

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Branches are keyed on the state's ordinal
        when (newState.ordinal) {
            9 -> {
                (binding.content as LottieAnimationView).apply {
                    // onMoving only sets progress below 0.1 while dragging, so the loop set up
                    // here starts past that range.
                    setMinProgress(0.18f)
                    speed = 1.2f
                    repeatCount = ValueAnimator.INFINITE
                }
            }

            11 -> {
                (binding.content as LottieAnimationView).playAnimation()
            }

            14 -> {
                (binding.content as LottieAnimationView).apply {
                    cancelAnimation()
                    // Resetting the minimum lets onMoving set progress below 0.18 again on the
                    // next pull, since Lottie keeps progress within its min and max.
                    setMinProgress(.0f)
                }
            }
        }
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        (binding.content as LottieAnimationView).clearAnimation()
        return super.onFinish(layout, success)
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight)
        if (isDragging && (offset < r1_2.y(35) || offset >= headerHeight)) return
        // Maps the pull onto the first tenth of the animation: offset 60 with header height 200
        // gives 60 / 200 * 0.1 = 0.03. While dragging, offsets under the r1_2.y(35) threshold or
        // at or past the header height leave progress unchanged; when not dragging, every offset
        // is applied.
        val progress = (offset.toFloat() / headerHeight.toFloat() * 0.1)
        (binding.content as LottieAnimationView).progress = progress.toFloat()
    }
}
