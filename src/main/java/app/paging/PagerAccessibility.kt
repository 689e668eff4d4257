package app.paging

import androidx.viewpager2.widget.ViewPager2

/** The accessibility actions of a [pager] (page forward / back). */
class PagerAccessibility(@JvmField val pager: ViewPager2)
