package steps

import android.os.Bundle
import android.widget.Toast
import app.ad.ConfirmDialog
import app.ad.UpdateDialogFragment
import app.data.model.DialogContent
import app.data.model.UpdateInfo
import app.util2.MultiTypeHandler
import com.g2.app.ui.launch.LaunchActivity

/**
 * What the launch screen does with a value its view model posts; [kind] tells which LiveData it
 * observes: 0 a dialog to show, 3 a message to toast, 11 the update the version check found.
 */
class LaunchCallback(val activity: LaunchActivity, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> if (value != null) ConfirmDialog.show(activity.supportFragmentManager, value as DialogContent)
            3 -> if (value != null) Toast.makeText(activity, value as String, Toast.LENGTH_SHORT).show()
            11 -> if (value != null) showUpdate(value as UpdateInfo)
            else -> throw IllegalArgumentException("Unknown launch callback $kind")
        }
        return Unit
    }

    /**
     * Offers the update. The dialog's tracker carries the activity, so that putting the update off
     * runs the next launch step.
     */
    private fun showUpdate(info: UpdateInfo) {
        val dialog = UpdateDialogFragment()
        dialog.arguments = Bundle().apply { putSerializable("extra_update_info", info) }
        dialog.downloadTracker = MultiTypeHandler(UPDATE_TRACKER_KIND, activity)
        dialog.show(activity.supportFragmentManager, UpdateDialogFragment.TAG)
    }

    companion object {
        /** The tracker kind of the launch screen (as in the screens' loading overlay, 3 = launch). */
        const val UPDATE_TRACKER_KIND = 3
    }
}
