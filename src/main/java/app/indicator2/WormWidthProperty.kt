/*
 * Exposes the layout width of the worm indicator's i view as an animatable float. Reads widen the
 * width to float; writes truncate to int and request layout.
 */
package app.indicator2

import android.view.View
import animation.FloatProperty
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

// Width of the worm indicator's animated view
class WormWidthProperty(val indicator: WormDotsIndicator) : FloatProperty<View>() {
    override fun getValue(obj: View): Float {
        return indicator.i!!.layoutParams.width.toFloat()
    }

    override fun setValue(obj: View, value: Float) {
        indicator.i!!.layoutParams.width = value.toInt()
        indicator.i!!.requestLayout()
    }
}
