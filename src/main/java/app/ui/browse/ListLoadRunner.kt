package app.ui.browse

import L4.UserEntity
import S9.x_2
import V9.O_2
import app.main.FlowCollectorAdapter
import com.g2.app.ui.list.ListActivity
import z5.EventBus
import kotlin.coroutines.coroutineContext

class ListLoadRunner(private val activity: ListActivity) {

    suspend fun run() {
        val events = EventBus.events
        O_2.g(FlowCollectorAdapter(EventBus.userEvents, 3)) { event ->
            x_2.j(coroutineContext)
            val n = ListActivity.DEFAULT_FLAG
            // The cast assumes every event is a UserEntity; any other type throws
            // ClassCastException and ends collection.
            activity.bindUserEntity(event as UserEntity)
        }
    }
}
