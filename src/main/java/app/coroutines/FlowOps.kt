package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** Flow operators called as plain functions. */
object FlowOps {
    /** [flow] with its upstream run in [context] (kotlinx `flowOn`). */
    fun <T> onContext(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)
}
