/*
 * Lazily supplies the three values a ViewModelProvider is built from. Kinds 0 and 3 return the
 * activity's default factory, 1 and 4 its view model store, and 2 and any other kind its default
 * creation extras; Lambda(0) marks it as taking no arguments.
 */
package plan

import com.g2.app.ui.plan.PlanActivity
import kotlin.jvm.internal.Lambda

class PlanViewModelOwner(val activity: PlanActivity, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }
            1 -> {
                return activity.viewModelStore
            }
            2 -> {
                return activity.defaultViewModelCreationExtras
            }
            3 -> {
                return activity.defaultViewModelProviderFactory
            }
            4 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
