package app.callbacks

import android.app.Application

/**
 * A task posted around an activity's recreation, picked by [kind]: 4 stores the token of the
 * activity being recreated ([b]) in the lifecycle callbacks ([a]); 5 unregisters the callbacks
 * ([b]) from the application ([a]).
 */
class CallbackTask(private val a: Any, private val b: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (a as androidx.core.app.b_2).currentlyRecreatingToken = b
            5 -> (a as Application).unregisterActivityLifecycleCallbacks(b as Application.ActivityLifecycleCallbacks)
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
