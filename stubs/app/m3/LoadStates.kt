// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package m3

import com.chad.library.adapter4.loadState.LoadState

/** BRVAH's idle load state under its R8 name: [b] is LoadState.None. */
object c_2 {
    @JvmField
    val b: LoadState = LoadState.None
}

/** BRVAH's LoadState.NotLoading under its R8 name: [b] the end of the list reached, [c] more to load. */
object d_2 {
    @JvmField
    val b: LoadState = LoadState.NotLoading(true)

    @JvmField
    val c: LoadState = LoadState.NotLoading(false)
}
