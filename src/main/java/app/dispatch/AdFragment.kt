package app.dispatch

import androidx.fragment.app.Fragment

/** An ad page; [currentIndex] is the ad shown, -1 for none. */
open class AdFragment : Fragment() {
    @JvmField
    var currentIndex: Int = -1
}
