package checks

import dagger.internal.Preconditions

/** Checks on values the DI graph provides. */
object Checks {
    /** Fails when a provision returned null (dagger's non-@Nullable @Provides check). */
    @JvmStatic
    fun <T : Any> requireProvided(value: T?): T = Preconditions.checkNotNullFromProvides<T>(value)

    /** Throws IllegalStateException with [message] when [condition] is false (Hilt's state check). */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) = dagger.hilt.internal.Preconditions.checkState(condition, message)
}
