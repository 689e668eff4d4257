// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.inject

/** Provides a value (javax.inject.Provider's shape, without a type parameter). */
interface Provider {
    fun get(): Any?
}
