// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.fileio

import app.zipindex.ZipEntryInfo
import okio.FileSystem
import okio.Path

/** A read-only tree of the entries of the zip at [zipPath], opened through [fileSystem]. */
class ZipFileTree(
    @JvmField val zipPath: Path,
    @JvmField val fileSystem: FileSystem,
    @JvmField val entries: Map<Path, ZipEntryInfo>,
) {
    /** The entry at [path], or null. */
    fun entry(path: Path): ZipEntryInfo? = entries[path]
}
