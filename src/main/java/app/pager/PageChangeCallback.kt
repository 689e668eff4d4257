package app.pager

import androidx.viewpager2.widget.ViewPager2
import com.g2.banner.indicator.PageChangeListener
import com.google.android.gms.internal.measurement.y1_2

/**
 * The page callback a dots indicator registers on its pager ([pager], owned by [owner]): each
 * scroll step tells [listener] the offset and the page.
 */
class PageChangeCallback(
    @JvmField val owner: Any?,
    @JvmField val pager: y1_2,
    @JvmField val listener: PageChangeListener,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener.a(positionOffset, position)
    }
}
