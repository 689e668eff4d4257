package app.pager

/** Told when a pager scrolls, settles on a page or changes its scroll state. */
interface PageListener {
    fun onPageScrolled(i: Int, v: Float)

    fun onPageSelected(p0: Int)

    fun onPageScrollStateChanged(i: Int)
}
