package app.member.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The member form's picker contract (kind 1 of the shrunk contract class): the system photo
 * picker for one image; the result is its Uri, or null when nothing was picked.
 */
class PickImageContract(val kind: Int) : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
    private val picker = ActivityResultContracts.PickVisualMedia()

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        picker.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: PickVisualMediaRequest): SynchronousResult<Uri?>? =
        picker.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = picker.parseResult(resultCode, intent)
}
