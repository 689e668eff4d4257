// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package files

import java.io.File

/** The directory the crash reporter keeps its files in. */
class FileStore(@JvmField val rootDir: File)
