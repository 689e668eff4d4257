package listener

import android.content.DialogInterface

/**
 * A dialog's dismiss listener that runs [action] (kind 2: the reader's image-ad dialog, whose
 * caller continues once the ad is closed).
 */
class DismissCallback(private val kind: Int, private val action: () -> Any?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            2 -> action()
            else -> throw IllegalStateException("Unknown dismiss kind $kind")
        }
    }
}
