// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.resources

import okio.Path

/** Which class-path entries are kept as resources: everything but class files. */
object ResourceFilter {
    @JvmStatic
    fun keep(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
