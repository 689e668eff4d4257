/*
 * Click handler for ConfirmDialog buttons: kind 1 runs the negative event and any other kind runs
 * the positive one, and each then dismisses the dialog.
 */
package app.ad

import android.view.View

import app.data.model.DialogContent

class ViewClickAction(
	val content: DialogContent,
	val dialog: ConfirmDialog,
	val kind: Int,
) : (View) -> Unit {
	override fun invoke(view: View) {
		when (kind) {
			0 -> {
				content.positive.event.invoke()
				dialog.dismiss()
			}
			1 -> {
				// ConfirmDialog creates kind 1 only when negative is non-null, so the assertion
				// holds there.
				content.negative!!.event.invoke()
				dialog.dismiss()
			}
			else -> {
				content.positive.event.invoke()
				dialog.dismiss()
			}
		}
	}
}
