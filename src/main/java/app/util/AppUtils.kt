package app.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.ViewGroup
import com.bumptech.glide.k_2
import d3.e_2
import U2.n_2
import Y1.z_2

/**
 * Base class of the interpolators built by [createInterpolator]; the companion also holds shared helpers.
 */
abstract class AppUtils {

    companion object {

        @Volatile
        @JvmField
        var initialized = false

        const val DEFAULT_VALUE = 0

        /** Cleared once the layout suppression call is found to be missing. */
        @JvmField
        var sUseNativeVisibility = true

        @JvmField
        var worker: Thread? = null

        @JvmStatic
        fun k_2.buildGlideRequest(): d3.a_2 =
            h(n_2.d, U2.h())
                .a(e_2().d(N2.k_2.d))
                .a(e_2().p(S2.a_2.b, 5_000))

        /**
         * Builds the base request and, when [isApk] is set, applies the "AD_IMAGE" option on top of it.
         */
        @JvmStatic
        fun k_2.loadAdImage(isApk: Boolean) {
            if (isApk) {
                buildGlideRequest().a(e_2().p(L2.g_2.a("AD_IMAGE"), true))
                return
            }
            buildGlideRequest()
        }

        @JvmStatic
        fun k_2.loadComicImage() {
            buildGlideRequest().a(e_2().p(L2.g_2.a("COMIC_IMAGE"), true))
        }

        @JvmStatic
        fun k_2.loadVideoImage() {
            buildGlideRequest().a(e_2().p(L2.g_2.a("VIDEO_IMAGE"), true))
        }

        /**
         * Returns whether [map] holds [element]; a null value only counts when its key is present.
         */
        @JvmStatic
        fun containsEntry(map: s9.h<*, *>, element: Map.Entry<*, *>): Boolean {
            val value = map[element.key]
            if (value != null) {
                return value == element.value
            }
            // A null from the lookup can mean either no key or a key mapped to null, and only
            // containsKey tells these apart.
            return element.value == null && map.containsKey(element.key)
        }

        @JvmStatic
        fun createStringComponent(key: String?, value: String?): H7.a_2 {
            return H7.a_2.b(n8.a_2::class.java)
                .apply {
                    b = 1
                    f = C1.b0(4, n8.a_2(key, value))
                }
                .b()
        }

        @JvmStatic
        fun createContextComponent(key: String?, source: C7.i_2?): H7.a_2 {
            return H7.a_2.b(n8.a_2::class.java)
                .apply {
                    b = 1
                    a(H7.i_2.b(Context::class.java))
                    f = n8.d_2(0, source, key)
                }
                .b()
        }

        /**
         * Creates the interpolator for [kind]; a single point always gives the constant one (kind 2).
         */
        @JvmStatic
        fun createInterpolator(kind: Int, x: DoubleArray, y: Array<DoubleArray>): AppUtils {
            var finalKind = kind
            // A single point leaves nothing to interpolate between, so it always gets the constant
            // kind whatever [kind] asked for.
            if (x.size == 1) finalKind = 2

            when (finalKind) {
                0 -> return w0.h(x, y)

                2 -> {
                    // Only the first knot and its row are kept, so x and y must each hold at least
                    // one entry.
                    val position: Double = x[0]
                    val values: DoubleArray = y[0]
                    return w0.c_2().apply {
                        this.e = position
                        this.f = values
                    }
                }

                else -> {
                    return w0.g_2().apply {
                        // The scratch array takes the width of the first row, so every row of y
                        // should share that width; an empty y throws here.
                        this.g = DoubleArray(y[0].size)
                        this.e = x
                        this.f = y
                        if (y[0].size > 2) {
                            var last = 0.0
                            // Rows of y are read by the index of x, so y needs at least as many
                            // rows as x has points.
                            x.forEachIndexed { index, _ ->
                                val value = y[index][0]
                                // the computed distance is not used
                                if (index > 0) Math.hypot(value - last, value - last)
                                last = value
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun Context.getPreferences(): SharedPreferences {
            // This is the same file name the default shared preferences use
            // ("<package>_preferences"), so both see the same values.
            return getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        }

        /**
         * Returns the value stored under [key], or null.
         */
        @JvmStatic
        fun <T : Any> f0.f_2.getValue(key: f0.p_2<T>): T? {
            // The cast is unchecked, so a value stored under this key with another type fails only
            // where the caller uses it.
            @Suppress("UNCHECKED_CAST")
            return a[key] as T?
        }

        @JvmStatic
        fun Context.isCompatibleDevice(): Boolean {
            // Below N the check is skipped and every device counts as compatible.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                H0.a_2.h(this)
            } else {
                true
            }
        }

        /**
         * Returns whether [method] is neither "GET" nor "HEAD".
         */
        @JvmStatic
        fun requiresRequestBody(method: String): Boolean {
            // The comparison is case-sensitive, so "get" or "head" counts as needing a body.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun ViewGroup.setLayoutSuppressed(isLayoutSuppressed: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                z_2.b(this, isLayoutSuppressed)
            } else if (sUseNativeVisibility) {
                // Older releases: try the call and stop trying once it is missing.
                try {
                    z_2.b(this, isLayoutSuppressed)
                } catch (error: NoSuchMethodError) {
                    // The flag is shared by every ViewGroup, so after the first miss the call is
                    // no longer attempted on older releases.
                    sUseNativeVisibility = false
                }
            }
        }

        /**
         * Rounds to one decimal place; NaN and infinities are spelled out.
         */
        @JvmStatic
        fun Float.formatFloat(): String {
            if (isNaN()) return "NaN"
            if (isInfinite()) return if (this < 0.0f) "-Infinity" else "Infinity"

            // units is always 1, so the scale is 10. Example: 2.36f gives 23.6, then 23, then 24,
            // so "2.4"; -2.36f gives -23.6, then -23, and -0.6 is at or below -0.5, so "-2.4".
            val units = Math.max(1, 0)
            val wholeNumber = Math.pow(10.0, units.toDouble()).toFloat()
            val remainder = this * wholeNumber
            // toInt drops the fraction toward zero and clamps to the Int range, so results near or
            // beyond the Int limits come out clamped.
            val intRem = remainder.toInt()
            val leftOver = intRem + if (remainder - intRem >= 0.5f) 1 else if (remainder - intRem <= -0.5f) -1 else 0

            // Because units is always positive, the one-decimal branch is the one taken.
            return if (units > 0) (leftOver / wholeNumber).toString() else (leftOver / wholeNumber).toInt().toString()
        }

        @JvmStatic
        fun throwUnsupported() {
            throw UnsupportedOperationException()
        }
    }

    abstract fun interpolate(t: Double): Double

    abstract fun interpolateInto(t: Double, result: DoubleArray)

    abstract fun interpolateIntoFloats(t: Double, result: FloatArray)

    abstract fun slope(t: Double): Double

    abstract fun slopeInto(t: Double, result: DoubleArray)

    abstract fun knots(): DoubleArray
}
