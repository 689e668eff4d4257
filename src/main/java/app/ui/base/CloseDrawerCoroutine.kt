/*
 * Closes the base layout's end drawer, first suspending 500 ms when isInitial is true. The animate
 * flag chooses whether the close is animated.
 */
package app.ui.base

import androidx.core.view.GravityCompat
import kotlinx.coroutines.delay

suspend fun closeDrawerCoroutine(
    activity: BaseDrawerActivity,
    isInitial: Boolean,
    animate: Boolean,
) {
    if (isInitial) {
        delay(500)
    }

    activity.getBaseBinding().drawerLayout.closeDrawer(GravityCompat.END, animate)
}
