package j9

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/** Hilt's retained lifecycle of one view model (R8 name): [a] tells its listeners it was cleared. */
class g_2 {
    private val lifecycle = RetainedLifecycleImpl()

    fun a() = lifecycle.dispatchOnCleared()
}

/** The entry point a view model component offers its view model factories through (R8 name). */
interface e_2
