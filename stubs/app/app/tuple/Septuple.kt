// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.tuple

/** Seven values. */
data class Septuple(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
)
