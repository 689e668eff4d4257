/*
 * Passes each emitted user to the activity, checking first that the coroutine is still active.
 */
package plan

import com.g2.app.ui.plan.PlanActivity
import kotlinx.coroutines.ensureActive
import app.entity.UserEntity
import kotlin.coroutines.coroutineContext

class PlanStateCollector(val activity: PlanActivity) : suspend (UserEntity) -> Unit {

    override suspend fun invoke(user: UserEntity) {
        coroutineContext.ensureActive()
        activity.updateUser(user)
    }
}
