package androidx.core.widget

import android.widget.EdgeEffect

/** EdgeEffectCompat's API 31 part (R8 name): [b] is the stretch distance, [c] pulls by distance. */
object d_2 {
    @JvmStatic
    fun b(effect: EdgeEffect?): Float = EdgeEffectCompat.getDistance(effect!!)

    @JvmStatic
    fun c(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
}

/** EdgeEffectCompat's pre-31 part (R8 name): [a] is the plain pull. */
object c_2 {
    @JvmStatic
    fun a(effect: EdgeEffect, deltaDistance: Float, displacement: Float) {
        EdgeEffectCompat.onPull(effect, deltaDistance, displacement)
    }
}
