package app.ad

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The update dialog's returns: [kind] 0 from the "install unknown apps" setting (the update is
 * tried again), 1 from the package installer (the progress stays hidden).
 */
internal class InstallResultCallback(private val fragment: UpdateDialogFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> fragment.verifyOrDownload()
            else -> fragment.hideProgress()
        }
    }
}
