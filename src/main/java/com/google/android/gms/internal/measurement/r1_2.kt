@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.measurement

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Matrix
import android.net.Uri
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.g2.app.R
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The app's shared helpers (extras, visibility, clicks, links, keyboard, formatting, Result
 * unwrapping), written from their callers. Members only as called; add more as callers need them.
 */
object r1_2 {

    /** Minimum time between two accepted clicks of a view set with [M]. */
    private const val CLICK_INTERVAL_MS = 500L

    private val LABEL = Regex("[（(【\\[][^）)】\\]]*[）)】\\]]")

    // ---- extras ---------------------------------------------------------------------------

    /** Serializable extra of the activity's intent, or null when absent. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun <T> A(activity: Activity, key: String, type: Class<T>): T? =
        activity.intent?.getSerializableExtra(key) as T?

    /** The auth mode a result intent carries (AccountActivity's "accountView_type" extra). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun B(data: Intent): Any? = data.getSerializableExtra("accountView_type")

    /** Serializable argument of the fragment, or null when absent. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun <T> C(fragment: Fragment, key: String, type: Class<T>): T? =
        fragment.arguments?.getSerializable(key) as T?

    // ---- visibility -----------------------------------------------------------------------

    @JvmStatic
    fun E(view: View) { view.visibility = View.GONE }

    @JvmStatic
    fun I(view: View) { view.visibility = View.INVISIBLE }

    @JvmStatic
    fun X(view: View) { view.visibility = View.VISIBLE }

    // ---- clicks, links, keyboard ----------------------------------------------------------

    /** Sets a click listener that drops clicks coming within CLICK_INTERVAL_MS of the last one. */
    @JvmStatic
    fun M(view: View, action: (View) -> Any?) {
        // The first click always goes through, however soon after boot it comes.
        var last = -CLICK_INTERVAL_MS
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - last >= CLICK_INTERVAL_MS) {
                last = now
                action(v)
            }
        }
    }

    /** Opens the link in a browser; empty links and devices without a browser are ignored. */
    @JvmStatic
    fun K(context: Context, link: String?) {
        if (link.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            System.out.print(e)
        }
    }

    /** Hides the soft keyboard of the activity's focused window. */
    @JvmStatic
    fun G(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val focus = activity.currentFocus ?: activity.window.decorView
        imm?.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    // ---- values ---------------------------------------------------------------------------

    /** Splits a bracketed label off a plan name: (true, label with its brackets) or (false, null). */
    @JvmStatic
    fun F(name: String?): Pair<Boolean, String?> {
        val match = name?.let { LABEL.find(it) } ?: return Pair(false, null)
        return Pair(true, match.value)
    }

    /** A stamp/flag string is set when it is non-empty and not "0". */
    @JvmStatic
    fun R(flag: String?): Boolean = !flag.isNullOrEmpty() && flag != "0"

    /** As [R], keeping null as null. */
    @JvmStatic
    fun Q(flag: String?): Boolean? = flag?.let { R(it) }

    /** A count as shown in titles, with digit grouping. */
    @JvmStatic
    fun T(total: Int): String = NumberFormat.getIntegerInstance(Locale.getDefault()).format(total)

    /** A view count: below 10000 as is, above as tens of thousands with one decimal (1.2萬). */
    @JvmStatic
    fun V(views: Int): String =
        if (views < 10000) views.toString()
        else String.format(Locale.getDefault(), "%.1f萬", views / 10000f)

    /** Remaining time as "HH 時 MM 分 SS 秒" (unit characters at index 3, 8 and 13). */
    @JvmStatic
    fun u(context: Context, timeMs: Long): String {
        val totalSeconds = maxOf(0L, (timeMs / 1000.0).roundToInt().toLong())
        return context.getString(
            R.string.countdown_hms,
            totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60,
        )
    }

    /** Joins the items into one text where each item is a link in the given colour. */
    @JvmStatic
    fun S(items: List<*>, color: Int, onClick: (Any?) -> Any?): SpannableString {
        val builder = SpannableStringBuilder()
        for (item in items) {
            if (item == null) continue
            if (builder.isNotEmpty()) builder.append("、")
            val start = builder.length
            builder.append(item.toString())
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { onClick(item) }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return SpannableString(builder)
    }

    /** dp to px on the device's display. */
    @JvmStatic
    fun y(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** The x scale of a matrix. */
    @JvmStatic
    fun f(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    @JvmStatic
    fun p(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    // ---- preconditions --------------------------------------------------------------------

    @JvmStatic
    fun g(value: Long, ok: Boolean, format: String) {
        if (!ok) throw IllegalArgumentException(String.format(format, value))
    }

    @JvmStatic
    fun h(message: String, ok: Boolean) {
        if (!ok) throw IllegalArgumentException(message)
    }

    // ---- kotlin.Result in hand-written state machines -------------------------------------

    /** Throws the failure a resumed coroutine result carries. */
    @JvmStatic
    fun P(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    /** The Result of a failure, for resumeWith. */
    @JvmStatic
    fun r(error: Throwable): Result<Nothing> = Result.failure(error)
}
