/*
 * Watches activity lifecycle callbacks to report when the app leaves the foreground or ends.
 * Stopping MainActivity while the first app task still has activities sets hasBeenStopped and
 * sends AppStateEvent(0); starting any activity clears the flag. Destroying MainActivity when the
 * task has no activities sends AppStateEvent(1). Both events are sent only while listener is
 * non-null; the listener itself is not called here.
 */
package app.lifecycle2

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.analytics.AppStateEvent
import com.g2.app.ui.MainActivity
import v4.UpdateListener

public class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    var listener: UpdateListener? = null
    var hasBeenStopped: Boolean = false

    companion object {
        /** Number of activities in the first app task, or 0 when there is none. */
        @JvmStatic
        fun countActivities(activity: Activity): Int {
            val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the first app task is counted, and a missing task or task info counts as 0.
            val appTask = manager.appTasks.firstOrNull()
            return appTask?.taskInfo?.numActivities ?: 0
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) {
        if (hasBeenStopped) {
            hasBeenStopped = false
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) {
        val count = countActivities(activity)
        if (activity is MainActivity && count > 0) {
            hasBeenStopped = true
            if (listener != null) {
                AppStateEvent(0).send()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) {
        val count = countActivities(activity)
        if (activity is MainActivity && count == 0 && listener != null) {
            /* The last activity has been destroyed */
            AppStateEvent(1).send()
        }
    }

}
