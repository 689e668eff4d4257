/*
 * Collects user entities from the user store's flow for as long as the enclosing coroutine stays
 * active, and hands each one to the list activity.
 */
package app.ui.browse

import app.entity.UserEntity
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import app.main.FlowCollectorAdapter
import com.g2.app.ui.list.ListActivity
import app.core.state.UserStore as EventBus
import kotlin.coroutines.coroutineContext

class ListLoadRunner(private val activity: ListActivity) : suspend (CoroutineScope) -> Unit {

    constructor(activity: ListActivity, continuation: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val events = EventBus.userFlow
        FlowCollectorAdapter(events, 3).collect { event ->
            coroutineContext.ensureActive()
            val n = ListActivity.DEFAULT_FLAG
            // The cast throws ClassCastException if the flow emits anything other than a
            // UserEntity.
            activity.bindUserEntity(event as UserEntity)
        }
    }
}
