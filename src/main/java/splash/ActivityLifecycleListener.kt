package splash

import android.app.Activity
import listeners.ListenerBinding

/**
 * The launch screen's splash hand-over on API 31 and later: the system draws the splash screen
 * from the launch theme itself, and [install] (as before API 31, see [ListenerBinding] kind 13)
 * moves the activity on to its postSplashScreenTheme.
 */
class ActivityLifecycleListener(val activity: Activity) : ListenerBinding(13, activity)
