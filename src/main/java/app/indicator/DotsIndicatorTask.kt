/*
 * Runs indicator work posted as a Runnable. Kind 1 resizes the dot list, sizes each dot and
 * re-registers a page-change callback, while every other kind only calls e(). The callback is
 * stored in the y1_2 object's c field, and the next kind-1 run uses it to find and unregister the
 * previous one.
 */
package app.indicator

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.pager.PageChangeCallback
import app.util.ViewUtils
import com.g2.banner.indicator.BaseDotsIndicator
import com.google.android.gms.internal.measurement.y1_2

class DotsIndicatorTask(
    val indicator: BaseDotsIndicator,
    val kind: Int
) : Runnable {
    override fun run() {

        when (this.kind) {
            // Kind 0 does exactly what the else branch does.
            0 -> {
                this.indicator.e()
            }

            1 -> {

                val indicator = this.indicator

                val dots = indicator.a

                // Bring the number of dots in line with the pager's page count
                if ((indicator.g!! as y1_2).b() >= 0) {
                    if (dots.size < (indicator.g!! as y1_2).b()) {
                        val newDotCount: Int = (indicator.g!! as y1_2).b() - dots.size
                        for (i in 0..<newDotCount) {
                            indicator.a(i)
                        }
                    } else if (dots.size > (indicator.g!! as y1_2).b()) {
                        val selectedDotCount: Int = dots.size - (indicator.g!! as y1_2).b()
                        for (i in 0..<selectedDotCount) {
                            indicator.g()
                        }
                    }
                }

                // f() runs after the count adjustment and before sizing. Each dot's size is
                // indicator.d truncated to Int, and every element of dots must be an ImageView.
                indicator.f()

                for (dot in dots) {
                    val view = dot as ImageView
                    ViewUtils.setSize(indicator.d.toInt(), view)
                }

                // The callback is only replaced when the ViewPager2 has children. Otherwise the
                // old callback, if any, stays registered.
                if (((indicator.g!! as y1_2).d as ViewPager2).childCount != 0) {

                    val pagerAdapter = indicator.g!! as y1_2
                    val pageChangeCallback = pagerAdapter.c as PageChangeCallback?

                    // Drop the previously registered callback before registering a new one
                    pageChangeCallback?.also {
                        ((pagerAdapter.d as ViewPager2).c.b as ArrayList<Any?>).remove(it)
                    }

                    val onPageChangeListener = indicator.c()

                    val pager = indicator.g!! as y1_2
                    val callback = PageChangeCallback(
                        pager.b,
                        pager,
                        onPageChangeListener
                    )
                    // Storing the new callback in c is what lets the next run remove it. Without
                    // this step, callbacks would pile up in the ViewPager2 list.
                    pager.c = callback
                    (pager.d as ViewPager2).b(callback)

                    // Called once with 0f and c() right after registration.
                    onPageChangeListener.a(0f, (indicator.g!! as y1_2).c())
                }


            }

            else -> {
                this.indicator.e()
            }
        }


    }


}
