package A4

import dagger.hilt.internal.Preconditions

/** Hilt's Preconditions under its shrunk name: [f] throws IllegalStateException with [message] when [condition] is false. */
object e_2 {
    @JvmStatic
    fun f(condition: Boolean, message: String) = Preconditions.checkState(condition, message)
}
