/*
 * Fetches the profile from the activity's repository, then hands it with the activity to r1_2.K.
 */
package app.ui.base

import com.google.android.gms.internal.measurement.r1_2

suspend fun updateHeaderCoroutine(activity: BaseDrawerActivity) {
    val profile = activity.getRepository().fetchProfile()
    r1_2.K(activity, profile)
}
