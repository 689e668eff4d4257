// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.measurement

import androidx.viewpager2.widget.ViewPager2

/**
 * The pager a dots indicator follows: [d] the ViewPager2, [b] the indicator it belongs to, [c] the
 * page callback registered for it; b() the page count, c() the current page, g(position) goes there.
 */
class y1_2(@JvmField val b: Any?, @JvmField val d: ViewPager2) {
    @JvmField var c: Any? = null

    fun b(): Int = d.adapter?.itemCount ?: 0

    fun c(): Int = d.currentItem

    fun g(position: Int) {
        d.setCurrentItem(position, true)
    }
}
