/*
 * Handles clicks in the image ad dialog: kind 0, when an ad is set, hands its link to r1_2.K and
 * sends a UiUtils event; any other kind dismisses the dialog.
 */
package app.ad

import android.view.View
import app.event.UiUtils
import com.google.android.gms.internal.measurement.r1_2

class AdClickListener(val fragment: ImageAdDialog, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val view = arg as View

        when (kind) {
            0 -> {
                fragment.ad?.let {
                    r1_2.K(fragment.requireContext(), it.link)
                    UiUtils(fragment.source, it.name, 6).send()
                }
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
