package k9

import androidx.lifecycle.ViewModel

/** The entry point the application's component offers the retained-component builder through (R8 name). */
interface c_2

/** The view model that keeps an activity's retained [component] (made with [handle]) across configuration changes. */
class d_2(@JvmField val component: Any, @JvmField val handle: Any) : ViewModel()
