// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package strings

/** SQL text helpers. */
object StringUtil {
    /** Appends [count] comma-separated "?" placeholders to [builder]. */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        for (i in 0 until count) {
            builder.append("?")
            if (i < count - 1) {
                builder.append(",")
            }
        }
    }
}
