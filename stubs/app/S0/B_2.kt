// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package S0

import android.view.View
import android.view.WindowInsetsController

/** The API 30+ insets controller of a view: [c] the view, [d] the platform controller ([kind] picks the variant). */
class B_2(@JvmField val kind: Int, view: View?) {
    @JvmField
    var c: View? = view

    @JvmField
    var d: WindowInsetsController? = null
}
