// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package loadstate

import com.chad.library.adapter4.loadState.LoadState

/** BRVAH's idle load state: nothing loading, nothing to report (LoadState.None). */
object IdleState {
    @JvmField
    val Default: LoadState = LoadState.None
}
