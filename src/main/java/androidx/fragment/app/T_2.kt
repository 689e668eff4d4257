package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contract the screens register with kind 3: start an activity for its
 * result (the launcher takes the Intent, the callback gets the ActivityResult with its code and
 * data).
 */
class T_2(val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {

    private val startForResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent =
        startForResult.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        startForResult.parseResult(resultCode, intent)
}
