/*
 * A Runnable that performs one indicator step chosen by action. UPDATE matches the dot count to
 * g's count, reapplies widths and replays the scroll position. INIT, REFRESH and any other value
 * just call e.
 */
package app.indicator2

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import app.util3.CompatUtils

// Dots update tasks

class DotsUpdateTask(
    val indicator: BaseDotsIndicator,
    val action: Int, // 0=init, 1=update, 2=refresh
) : Runnable {
    companion object {
        const val INIT = 0
        const val UPDATE = 1
        const val REFRESH = 2
    }

    override fun run() {
        when (action) {
            INIT -> indicator.e()
            UPDATE -> {
                val dots = indicator.a
                // A shortfall is filled by calling a with 0, 1, and so on; each surplus dot costs
                // one call to g. g must be non-null or the task throws.
                if (dots.size < indicator.g!!.count) {
                    repeat(indicator.g!!.count - dots.size) { i ->
                        indicator.a(i)
                    }
                } else if (dots.size > indicator.g!!.count) {
                    repeat(dots.size - indicator.g!!.count) {
                        indicator.g()
                    }
                }

                indicator.f()
                for (dot in dots) {
                    CompatUtils.setWidth(indicator.d.toInt(), dot)
                }

                // While g reports animating, it is reset and redrawn, and the scroll is replayed
                // at offset 0.
                if (indicator.g!!.isAnimating) {
                    indicator.g!!.reset()

                    indicator.b().also { anim ->
                        indicator.g!!.draw(anim)
                        anim.onPageScrolled(0F, indicator.g!!.current)
                    }
                }
            }
            REFRESH -> indicator.e()
            else -> indicator.e()
        }
    }
}
