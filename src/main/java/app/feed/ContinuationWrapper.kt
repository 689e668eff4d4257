/*
 * Acts as a two-argument suspend lambda that takes a flow collector and a value, and picks its
 * behaviour by caseId. Cases 0 to 2 clear the favorite status through the stored receiver. Any
 * other case reduces an array of constraint states to one state and emits it.
 */
package app.feed

import androidx.work.impl.constraints.ConstraintsState
import android.support.v4.media.session.RequestCallbacks
import kotlinx.coroutines.flow.FlowCollector

class ContinuationWrapper : suspend (FlowCollector<Any?>, Any?) -> Unit {
    private val caseId: Int
    private val receiver: Any?
    private val argument: Any?

    constructor(caseId: Int) {
        this.caseId = caseId
        this.receiver = null
        this.argument = null
    }

    /**
     * Only cases 0 to 2 read receiver and argument; the single-argument constructor leaves both
     * null.
     */
    constructor(receiver: ResultListViewModel, argument: RequestCallbacks, caseId: Int) {
        this.caseId = caseId
        this.receiver = receiver
        this.argument = argument
    }

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (caseId) {
            // Error handler: the thrown value itself is not used.
            0, 1, 2 -> (receiver as ResultListViewModel).updateFavoriteStatus(false, argument as RequestCallbacks)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val states = value as Array<ConstraintsState>
                // First state that is not "met", or "met" when all of them are.
                val state = states.firstOrNull { it != ConstraintsState.ConstraintsMet } ?: ConstraintsState.ConstraintsMet
                // For example, with [met, unmet A, unmet B], unmet A is emitted, so the earliest
                // unmet entry in the array decides the result.
                collector.emit(state)
            }
        }
    }
}
