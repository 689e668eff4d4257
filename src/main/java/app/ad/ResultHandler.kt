/*
 * Routes an ActivityResult back to UpdateDialogFragment by mode. Mode 0 continues to installation
 * or asks for permission, and every other mode only warns on failure.
 */
package app.ad

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.g2.app.R
import androidx.activity.result.ActivityResultCallback
import java.io.File
import toast.Toaster

internal class ResultHandler(val host: UpdateDialogFragment, val mode: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResult
        when (mode) {
            0 -> {
                // On RESULT_OK the file named by update_file_name in the external files directory
                // is passed to launchInstallIntent; otherwise the install permission dialog is
                // shown.
                if (result.resultCode == Activity.RESULT_OK) {
                    val context = host.requireContext()
                    val fileName = context.getString(R.string.update_file_name)
                    val apkFile = File(context.getExternalFilesDir(null), fileName)
                    host.launchInstallIntent(apkFile)
                } else {
                    host.showInstallPermissionDialog()
                }
            }
            else -> {
                if (result.resultCode != Activity.RESULT_OK) {
                    // requireContext and requireView throw when the fragment is detached or has no
                    // view, so any failure here is only printed.
                    try {
                        Toaster.makeText(
                            host.requireContext(),
                            host.requireView(),
                            host.getString(R.string.e9k)
                        ).show()
                    } catch (e: Exception) {
                        print(e.message)
                    }
                }
            }
        }
    }
}
