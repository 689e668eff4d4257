// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.paths

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object PathFiles {
    /** The file's path. */
    @JvmStatic
    fun of(file: File): Path = file.toOkioPath()
}
