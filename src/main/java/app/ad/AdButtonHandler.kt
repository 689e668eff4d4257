/*
 * Click callback for an ActionDialogFragment's buttons: kind 0 runs the confirm action's event,
 * kind 1 runs the cancel action's event if one is set, and every kind then dismisses the dialog.
 */
package app.ad

import android.view.View

class AdButtonHandler(
    private val owner: ActionDialogFragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                owner.adData.confirmButton.event.invoke()
                owner.dismiss()
            }

            1 -> {
                val fragmentAD = owner
                val action = fragmentAD.adData.cancelButton
                val event = action?.event
                event?.invoke()
                fragmentAD.dismiss()
            }

            else -> owner.dismiss()
        }
    }
}
