/*
 * Handles a tap on the dot at position, and kind selects which indicator class the layout is cast
 * to. Every branch does nothing unless the indicator's dotsClickable is set and position is below
 * a bound taken from its pager. Kind 0 jumps the ViewPager2 without animation, while the other
 * kinds scroll with animation. A layout of the wrong class throws ClassCastException.
 */
package app.indicator

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.g2.banner.indicator.BaseDotsIndicator
import com.g2.banner.indicator.DotsIndicator
import com.google.android.gms.internal.measurement.y1_2
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class DotClickListener(
    val layout: FrameLayout,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (this.kind) {

            // Kind 0 takes the bound from b() on the pager cast to y1_2, and the page is changed
            // through that object's d field cast to ViewPager2.
            0 -> {

                val indicator: BaseDotsIndicator = (this.layout as DotsIndicator)

                if (indicator.dotsClickable) {

                    val viewPager = indicator.pager

                    // With a null pager the bound is 0, so no non-negative position moves the
                    // page.
                    if (this.position < ((viewPager as y1_2?)?.b() ?: 0)) {
                        (indicator.pager as y1_2?)?.let {
                            (it.d as ViewPager2).setCurrentItem(this.position, false)
                        }
                    }
                }

            }


            // Kind 1 uses the tbuonomo DotsIndicator, and the bound is the pager's count.
            1 -> {

                val indicator: com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator =
                    (this.layout as com.tbuonomo.viewpagerdotsindicator.DotsIndicator)

                if (indicator.dotsClickable) {

                    val viewPager = indicator.pager

                    if (this.position < (viewPager?.count ?: 0)) {
                        // The preceding bound check only passes when pager was non-null, so the !!
                        // does not throw here. The true argument makes the change animated.
                        indicator.pager!!.setCurrentItem(this.position, true)
                    }
                }

            }

            // The Spring indicator follows the same rule as kind 1, and the else branch does the
            // same for the Worm indicator for every other kind value.
            2->{

                val indicator: com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator =
                    (this.layout as SpringDotsIndicator)

                if (indicator.dotsClickable) {

                    val viewPager = indicator.pager

                    if (this.position < (viewPager?.count ?: 0)) {
                        indicator.pager!!.setCurrentItem(this.position, true)
                    }
                }

            }

            else->{

                val indicator: com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator =
                    (this.layout as WormDotsIndicator)

                if (indicator.dotsClickable) {

                    val viewPager = indicator.pager

                    if (this.position < (viewPager?.count ?: 0)) {
                        indicator.pager!!.setCurrentItem(this.position, true)
                    }
                }

            }

        }


    }
}
