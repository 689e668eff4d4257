// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.intrinsics

/** The coroutine marker values. */
object CoroutineSingletons {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
