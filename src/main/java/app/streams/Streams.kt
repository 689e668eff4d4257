package app.streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Stream helpers. */
object Streams {
    /** [flow] without consecutive repeats, as a StateStream. */
    @JvmStatic
    fun wrap(flow: Flow<Any?>): StateStream {
        val distinct = flow.distinctUntilChanged()
        return object : StateStream, Flow<Any?> by distinct {}
    }
}
