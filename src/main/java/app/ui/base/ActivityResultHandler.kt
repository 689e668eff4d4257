/*
 * Passes an activity result to the activity's shared state, with kind choosing the branch. Kind 0
 * forwards an auth mode and the start_from extra, and only on RESULT_OK. Every other kind reports
 * a cancel whatever the result holds.
 */
package app.ui.base

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.feed.AuthMode
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.navigation.l_2
import e.a_2

class ActivityResultHandler(
    private val activity: BaseDrawerActivity,
    private val kind: Int
) : a_2<ActivityResult>, l_2 {

    override fun b(result: ActivityResult) {
        when (kind) {
            0 -> {
                val data = result.b
                // With kind 0, a result other than RESULT_OK is dropped. A null sharedState also
                // drops the result, through the safe call.
                if (result.a == Activity.RESULT_OK) {

                    // The initial request was okay
                    val authMode =
                        if (data != null) r1_2.B(data) as AuthMode else null

                    // This is null when the data is null or the extra is absent, and the auth mode
                    // is likewise null without data.
                    val startFrom = data?.getStringExtra("start_from")
                    activity.sharedState?.handleAuthResult(authMode, startFrom)
                }
            }
            else -> activity.sharedState?.handleCancel()
        }
    }
}
