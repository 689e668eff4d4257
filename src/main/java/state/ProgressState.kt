package state

/** The progress of a long-running job as the UI shows it; [progress] is its percentage. */
sealed interface ProgressState {
    val progress: Int
}

/** Nothing running yet. */
object IdleState : ProgressState {
    override val progress: Int get() = 0
}

/** Started over from the beginning. */
class ResetState : ProgressState {
    override val progress: Int get() = 0
}

/** Running, [progress] percent done. */
class ActiveState(override val progress: Int) : ProgressState

/** Done. */
class FinishedState : ProgressState {
    override val progress: Int get() = 100
}

/** Holds a job's progress state. */
interface ProgressStateHolder
