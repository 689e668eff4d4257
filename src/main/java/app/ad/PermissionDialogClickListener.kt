package app.ad

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The install-permission dialog's buttons: [kind] 0 opens the "install unknown apps" setting of
 * this app (its return retries the update), 1 closes the dialog.
 */
internal class PermissionDialogClickListener(private val fragment: UpdateDialogFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val intent = Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + fragment.requireContext().packageName)
                )
                fragment.installPermissionLauncher.launch(intent)
            }
            else -> dialog.dismiss()
        }
    }
}
