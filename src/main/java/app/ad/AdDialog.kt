package app.ad

import androidx.fragment.app.FragmentManager
import app.data.model.AdDialogData

/** Shows an ad dialog ([AdDialogFragment2]) with [data] in [fragmentManager]. */
object AdDialog {
    fun show(fragmentManager: FragmentManager, data: AdDialogData) {
        AdDialogFragment2(data).show(fragmentManager, AdDialogFragment2.TAG)
    }
}
