// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.checks

/** Argument checks: a false [value] throws IllegalArgumentException with [message]. */
object Checks {
    @JvmStatic
    fun assertBoolean(message: String, value: Boolean) {
        require(value) { message }
    }
}
