package app.indicator

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.util.ViewUtils

/*
 * The shrunk names DotsIndicatorTask uses for ViewPager2 and ViewUtils members, bridged to the
 * real ones.
 */

/** ViewPager2.registerOnPageChangeCallback. */
internal fun ViewPager2.b(callback: ViewPager2.OnPageChangeCallback) = registerOnPageChangeCallback(callback)

/** The pager's registered page callbacks; [PagerCallbacks.b] removes one by unregistering it. */
internal val ViewPager2.c: PagerCallbacks
    get() = PagerCallbacks(this)

internal class PagerCallbacks(private val pager: ViewPager2) {
    /** The callback list: remove(callback) unregisters the callback from the pager. */
    val b: ArrayList<Any?> = object : ArrayList<Any?>() {
        override fun remove(element: Any?): Boolean {
            pager.unregisterOnPageChangeCallback(element as ViewPager2.OnPageChangeCallback)
            return true
        }
    }
}

/** Sets both the width and the height of [view] to [size] pixels. */
internal fun ViewUtils.setSize(size: Int, view: View) {
    val params = view.layoutParams
    if (params != null) {
        params.width = size
        params.height = size
        view.layoutParams = params
    }
}
