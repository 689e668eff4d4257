// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package runtime

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** A composition that records the state objects read while composing. */
interface Composition {
    fun recordReadOf(value: Any?)
}

/** The recomposer's life-cycle states that the merged classes set. */
enum class RecomposerState {
    ShutDown,
    ShuttingDown,
}

/** The recomposer's published state: updateState(expected, new) sets new when the current state is expected (null: any). */
class RecomposerStateFlow(initial: RecomposerState?) {
    val flow = MutableStateFlow<RecomposerState?>(initial)

    fun updateState(expected: RecomposerState?, newState: RecomposerState): Boolean {
        if (expected == null) {
            flow.value = newState
            return true
        }
        return flow.compareAndSet(expected, newState)
    }
}

/** Drives recomposition: its state changes run under stateLock. */
class Recomposer {
    val stateLock = Any()
    var runnerJob: Job? = null
    val stateFlow = RecomposerStateFlow(null)
    var workContinuation: CancellableContinuation<Unit>? = null
    var closeCause: Throwable? = null

    companion object {
        /** Recomposers currently running. */
        @JvmField
        val runningRecomposers = MutableStateFlow<Set<Recomposer>>(emptySet())
    }
}

/** The main thread's frame clock: frame callbacks are posted to and removed from its Choreographer. */
object ChoreographerClock {
    val choreographer: Choreographer by lazy { Choreographer.getInstance() }
}
