/*
 * Runs a 200 ms eased zoom. Each frame combines targetScale, the start value and the eased
 * progress into a target, then calls zoomAt with that target divided by the matrix's current
 * value, around the fixed pivot. It reposts itself until the eased progress reaches 1.
 */
package app.reader.callbacks

import android.graphics.Matrix
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.g2.app.ui.reader.ZoomableRecyclerView
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.u2
import kotlin.math.min

class ZoomAnimator(
    val targetScale: Float,
    val pivotX: Float,
    val pivotY: Float,
    view: ZoomableRecyclerView,
    val matrix: Matrix,
    listener: ZoomableRecyclerView,
) : Runnable {
    val view: View = view
    val listener: TouchZoomListener = listener
    val startTime = System.currentTimeMillis()
    val interpolator = AccelerateDecelerateInterpolator()
    val startScale = r1_2.f(matrix)

    override fun run() {
        // After 100 ms, progress is 0.5, which the accelerate-decelerate curve maps to 0.5; from
        // 200 ms onward, progress is clamped to 1.
        val progress = min(1f, (System.currentTimeMillis() - startTime) * 1.0f / 200)
        val interpolatedRatio = interpolator.getInterpolation(progress)
        val newTargetScale = u2.f(targetScale, startScale, interpolatedRatio, startScale)
        val newScale = newTargetScale / r1_2.f(matrix)
        (listener as ZoomableRecyclerView).zoomAt(newScale, pivotX, pivotY)
        if (interpolatedRatio < 1f) {
            view.postOnAnimation(this)
        }
    }
}
