/*
 * Implements several unrelated callback interfaces in one class. Only c() reads kind, so flag
 * reads need one instance per kind, while every other method behaves the same on any instance. The
 * methods keep no instance state and work only from their arguments and static reads. Together
 * they cover library-loading results and errors, font selection, stack-trace trimming, preference
 * summaries, and two static path helpers.
 */
package app.misc.support

import B6.e_2
import android.content.Context
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.support.v4.media.session.y_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.facebook.soloader.C_2
import com.facebook.soloader.v_2
import com.facebook.soloader.x_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.X2
import com.google.android.gms.internal.measurement.b3
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.p3_2
import j0.j_2
import java.io.File

class MixedHandler(
    val kind: Int
) : e_2, E4.a_2, L6.w_2, P2.a_2, T1.d_2, W7.a_2, androidx.preference.e_2<Preference>, j_2 {

    override fun d(options: L2.e_2, session: y_2) {}

    /**
     * The first loader call's result goes into b. If it is nonzero, c becomes 1 and the second
     * call is skipped. Otherwise the second result goes into a, and c becomes -1 only if that is
     * nonzero. If both are zero, c keeps whatever default d_2 starts with.
     */
    override fun k(context: Context, name: String, loader: B6.c_2): B6.d_2 {
        val ret = B6.d_2()
        ret.b = loader.d(context, name, true)
        if (ret.b != 0) {
            ret.c = 1
            return ret
        }
        ret.a = loader.g(context, name)
        if (ret.a != 0) {
            ret.c = -1
        }
        return ret
    }

    // Each kind reads and returns one measurement flag value.
    override fun c(): Any {
        // The result type depends on kind: 4, 5, 6, 8 and 14 give Boolean; 10–13, 15 and 16 give
        // Long; 7, 9 and the else branch narrow a Long to Int. Kind 8 is the only one that skips
        // the L6.y_2.a read. Kinds below 4 or above 16 all land in else.
        return when (kind) {
            4 -> {
                L6.y_2.a
                k3_2.b.a.a as l3_2
                m3_2.b.b() as Boolean
            }
            5 -> {
                L6.y_2.a
                h3_2.b.a.a as i3_2
                j3_2.b.b() as Boolean
            }
            6 -> {
                L6.y_2.a
                d4_2.b.get()
                f4_2.d.b() as Boolean
            }
            7 -> {
                L6.y_2.a
                V2_2.b.get()
                (X2.k0.b() as Long).toInt()
            }
            8 -> {
                b3.b.a.a as c3_2
                d3_2.a.b() as Boolean
            }
            9 -> {
                L6.y_2.a
                V2_2.b.get()
                (X2.h0.b() as Long).toInt()
            }
            10 -> {
                L6.y_2.a
                V2_2.b.get()
                X2.Q.b() as Long
            }
            11 -> {
                L6.y_2.a
                V2_2.b.get()
                X2.O.b() as Long
            }
            12 -> {
                L6.y_2.a
                V2_2.b.get()
                X2.x.b() as Long
            }
            13 -> {
                L6.y_2.a
                V2_2.b.get()
                X2.m0.b() as Long
            }
            14 -> {
                L6.y_2.a
                n3_2.b.a.a as o3_2
                p3_2.a.b() as Boolean
            }
            15 -> {
                L6.y_2.a
                V2_2.b.get()
                X2.a0.b() as Long
            }
            16 -> {
                L6.y_2.a
                V2_2.b.get()
                X2.i.b() as Long
            }
            else -> {
                L6.y_2.a
                V2_2.b.get()
                (X2.U.b() as Long).toInt()
            }
        }
    }

    override fun e(params: T1.c_2): T1.e_2 {
        // Unpacks the parameter object's fields, casting three of them, and passes them
        // positionally to U1.h.
        return U1.h(
            params.d as Context,
            params.e as String,
            params.f as T1.b_2,
            params.b,
            params.c
        )
    }

    override fun g(options: L2.e_2): File? {
        return null
    }

    override fun b(assetPackPath: UnsatisfiedLinkError, loadedSoSources: Array<x_2>): Boolean {
        // Only a w_2 error that is not also a v_2 is handled. Every other UnsatisfiedLinkError
        // returns false at once.
        if (assetPackPath !is com.facebook.soloader.w_2 || assetPackPath is v_2) {
            return false
        }
        val targetLibraryName = (assetPackPath as com.facebook.soloader.w_2).a
        Log.e("SoLoader", "Reunpacking NonApk UnpackingSoSources due to $assetPackPath" + (if (targetLibraryName == null) "" else ", retrying for specific library $targetLibraryName"))
        // Only C_2 sources are retried, and c_2 ones among them are skipped. The first exception
        // from d(2) returns false and leaves any later sources untouched; getting through them all
        // returns true.
        for (soSource in loadedSoSources) {
            if (soSource is C_2) {
                val soSourceToReinstall = soSource as C_2
                if (soSourceToReinstall is com.facebook.soloader.c_2) {
                    continue
                }
                try {
                    Log.e("SoLoader", "Runpacking ${soSourceToReinstall.b()}")
                    soSourceToReinstall.d(2)
                } catch (anything: Exception) {
                    Log.e("SoLoader", "Encountered an exception while reunpacking ${soSourceToReinstall.b()} for library $targetLibraryName: ", anything)
                    return false
                }
            }
        }
        return true
    }

    override fun h(weight: j0.h, style: Int): Typeface {
        // Regular style at weight c is returned as Typeface.DEFAULT without computing a style.
        if (style == 0 && weight == j0.h.c) {
            return Typeface.DEFAULT
        }
        val targetSystemFontWeight = j0.h.b
        // Weight b is the bold threshold. For example, style 1 with a weight below b gives italic
        // only, so style 2 (Typeface.ITALIC); the same weight at or above b gives 3 (BOLD_ITALIC).
        val bold = weight.a >= targetSystemFontWeight.a
        val italic = style == 1
        val targetSystemFontStyle = when {
            italic && bold -> 3
            bold -> 1
            italic -> 2
            else -> 0
        }
        return Typeface.defaultFromStyle(targetSystemFontStyle)
    }

    override fun f(array: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val STACK_LENGTH = 1024
        // Traces of 1024 frames or fewer are returned as the same array.
        if (array.size <= STACK_LENGTH) return array

        val newArray = arrayOfNulls<StackTraceElement>(STACK_LENGTH)
        val STACK_HEAD = STACK_LENGTH / 2
        val STACK_TAIL = STACK_LENGTH / 2
        // Keeps the first 512 and last 512 frames and drops the middle. For 3000 frames, indices
        // 0–511 and 2488–2999 survive, giving exactly 1024.
        System.arraycopy(array, 0, newArray, 0, STACK_HEAD)

        System.arraycopy(array, array.size - STACK_TAIL, newArray, STACK_HEAD, STACK_TAIL)
        return newArray
    }

    override fun a(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        // Null or empty text shows the preference's fallback string resource instead of a blank
        // summary.
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.a.getString(2131952075) else editTextPreference.text
    }

    companion object {
        @JvmField
        var defaultInstance: MixedHandler? = null

        @JvmField
        var alternateInstance: MixedHandler? = null

        @JvmStatic
        fun parsePathIndex(localResourceId: com.facebook.imagepipeline.request.ImageRequest): Int {
            // Throws IllegalStateException when the URI has no path.
            val path = checkNotNull(localResourceId.b.path)
            // Drops the leading character and parses the rest, so "/42" gives 42; a non-numeric
            // remainder throws NumberFormatException.
            val pathSegment = path.substring(1)
            return pathSegment.toInt()
        }

        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val linePath = Path()
            linePath.moveTo(x1, y1)
            linePath.lineTo(x2, y2)
            return linePath
        }
    }
}
