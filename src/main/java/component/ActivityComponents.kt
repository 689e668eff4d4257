package component

import android.app.Activity
import app.dispatch.FactoryHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The activity component manager of a Hilt activity: builds the activity's component on first
 * request (Hilt's [ActivityComponentManager]) and hands out its saved-state holder. [kind] is the
 * number the activity passes for itself (0 for the account and launch screens).
 */
class ActivityComponents(activity: Activity, val kind: Int) : ActivityComponentManager(activity) {
    fun holder(): FactoryHolder = FactoryHolder(savedStateHandleHolder)
}
