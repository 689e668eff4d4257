// Stand-in for the com.g2.banner library's dots indicators (no served artifact): a row of dots
// that follows a ViewPager2. Members keep the library's shrunk names its callers use.
package com.g2.banner.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.indicator.DotsIndicatorTask
import com.google.android.gms.internal.measurement.y1_2

/** Told where the pager is: [a] takes the scroll offset and the page. */
interface PageChangeListener {
    fun a(offset: Float, position: Int)
}

abstract class BaseDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The dots, one per page. */
    @JvmField val a = ArrayList<ImageView>()

    /** The followed pager (a y1_2), or null before attachTo. */
    @JvmField var g: Any? = null

    /** Dot size in pixels. */
    @JvmField var d: Float = 8f * resources.displayMetrics.density

    var dotsClickable = true

    @JvmField var dotsColor: Int = Color.LTGRAY

    @JvmField var selectedDotColor: Int = Color.WHITE

    val pager: Any?
        get() = g

    /** Adds the dot for page [index]. */
    abstract fun a(index: Int)

    /** Removes the last dot. */
    abstract fun g()

    /** The listener that moves the selection with the pager. */
    abstract fun c(): PageChangeListener

    /** Colours every dot: the current page's dot is selected. */
    open fun f() {
        val current = (g as y1_2?)?.c() ?: 0
        for ((index, dot) in a.withIndex()) {
            (dot.background as? GradientDrawable)?.setColor(if (index == current) selectedDotColor else dotsColor)
        }
    }

    /** Rebuilds the dots for the pager (after the next layout). */
    fun e() {
        post(DotsIndicatorTask(this, 1))
    }

    fun attachTo(viewPager: ViewPager2) {
        g = y1_2(this, viewPager)
        e()
    }

    /** Follows [viewPager]; [dotsClickable] says whether a dot click moves it. */
    fun bindViewPager(viewPager: ViewPager2, dotsClickable: Boolean) {
        this.dotsClickable = dotsClickable
        attachTo(viewPager)
    }
}

/** Round dots in a row; the selected one is drawn in the selected colour. */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseDotsIndicator(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context).also {
        it.orientation = LinearLayout.HORIZONTAL
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun a(index: Int) {
        val dot = ImageView(context)
        val size = d.toInt()
        val params = LinearLayout.LayoutParams(size, size)
        params.marginStart = size / 2
        params.marginEnd = size / 2
        dot.layoutParams = params
        dot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(dotsColor)
        }
        row.addView(dot)
        a.add(dot)
    }

    override fun g() {
        if (a.isNotEmpty()) {
            row.removeView(a.removeAt(a.size - 1))
        }
    }

    override fun c(): PageChangeListener = object : PageChangeListener {
        override fun a(offset: Float, position: Int) {
            f()
        }
    }

    /** Follows [viewPager]; [dotsClickable] says whether a dot click moves it. */
    fun attachToPager(viewPager: ViewPager2, dotsClickable: Boolean) {
        this.dotsClickable = dotsClickable
        attachTo(viewPager)
    }

    /** Same as [attachToPager]. */
    fun attachTo(viewPager: ViewPager2, dotsClickable: Boolean) = attachToPager(viewPager, dotsClickable)

    /** Same as [attachToPager] (for a banner's pager). */
    fun bindBanner(viewPager: ViewPager2, dotsClickable: Boolean) = attachToPager(viewPager, dotsClickable)
}
