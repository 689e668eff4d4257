/*
 * Handles checked-change events for three radio groups, choosing the behaviour and the cast of
 * target by kind: 0 for a choice dialog, 1 for a plan screen and any other value for a video
 * player.
 */
package app.ad

import android.widget.RadioGroup

import app.reader.callbacks.ChoiceDialogFragment
import app.sync.SelectionOptions
import com.g2.app.ui.plan.PlanActivity
import com.g2.app.ui.video.CustomVideoPlayer
import video.CustomVideoPlayerActions

class SelectionListener(
	val kind: Int,
	val target: Any,
) : RadioGroup.OnCheckedChangeListener {
	override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
		when (kind) {
			0 -> {
				val choiceDialog = target as ChoiceDialogFragment
				// RadioGroup reports -1 when the check is cleared; otherwise checkedId is used
				// directly as an index into SelectionOptions.items.
				if (checkedId >= 0) {
					(choiceDialog.onSelected as CustomVideoPlayerActions).invoke(SelectionOptions.items[checkedId])
					choiceDialog.dialog?.dismiss()
				}
			}
			1 -> {
				val activity = target as PlanActivity
				val check = (activity.binding.headerView as RadioGroup).checkedRadioButtonId > 0
				activity.binding.actionButton.isEnabled = check
			}
			else -> {
				CustomVideoPlayer.selectSpeedIndex(target as CustomVideoPlayer, checkedId)
			}
		}
	}
}
