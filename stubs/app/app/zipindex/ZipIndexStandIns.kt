// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.zipindex

import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import java.io.IOException

/** The class loader whose resources are read, and the file system they are read through. */
class ClasspathRoots(@JvmField val classLoader: ClassLoader, @JvmField val system: FileSystem) {
    companion object {
        /** The root every zip entry path is resolved against. */
        @JvmField val ROOT: Path = "/".toPath()
    }
}

/** A zip's end of central directory record: entry count, central directory offset, comment length. */
class EndRecord(@JvmField val entryCount: Long, @JvmField val centralDirectoryOffset: Long, @JvmField val commentByteCount: Int)

/** One central directory entry: its [path] under ROOT and the [offset] of its local header. */
class ZipEntryInfo(
    @JvmField val path: Path,
    @JvmField val isDirectory: Boolean,
    @JvmField val crc: Long,
    @JvmField val compressedSize: Long,
    @JvmField val size: Long,
    @JvmField val compressionMethod: Int,
    @JvmField val offset: Long,
)

object ZipFormat {
    /** "0x" and the value in hex. */
    @JvmStatic
    fun hex(value: Int): String = "0x" + Integer.toHexString(value)

    /** Reads one central directory file header (signature 0x02014b50) from [source]. */
    @JvmStatic
    @Throws(IOException::class)
    fun readEntry(source: BufferedSource): ZipEntryInfo {
        val signature = source.readIntLe()
        if (signature != 33639248) {
            throw IOException("bad zip: expected " + hex(33639248) + " but was " + hex(signature))
        }
        // version made by, version needed
        source.skip(4L)
        val flags = source.readShortLe().toInt() and 0xffff
        if (flags and 0x1 != 0) {
            throw IOException("unsupported zip: general purpose bit flag=" + hex(flags))
        }
        val compressionMethod = source.readShortLe().toInt() and 0xffff
        // modification time and date
        source.skip(4L)
        val crc = source.readIntLe().toLong() and 0xffffffffL
        var compressedSize = source.readIntLe().toLong() and 0xffffffffL
        var size = source.readIntLe().toLong() and 0xffffffffL
        val nameSize = source.readShortLe().toInt() and 0xffff
        val extraSize = source.readShortLe().toInt() and 0xffff
        val commentSize = source.readShortLe().toInt() and 0xffff
        // disk number start, internal and external attributes
        source.skip(8L)
        var offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameSize.toLong())
        if (name.contains('\u0000')) {
            throw IOException("bad zip: filename contains 0x00")
        }
        // A zip64 extra field (id 1) holds the values that are 0xffffffff above, in this order.
        var extraLeft = extraSize.toLong()
        while (extraLeft >= 4L) {
            val id = source.readShortLe().toInt() and 0xffff
            val dataSize = (source.readShortLe().toInt() and 0xffff).toLong()
            extraLeft -= 4L + dataSize
            if (id == 1) {
                var used = 0L
                if (size == 0xffffffffL && used + 8 <= dataSize) { size = source.readLongLe(); used += 8 }
                if (compressedSize == 0xffffffffL && used + 8 <= dataSize) { compressedSize = source.readLongLe(); used += 8 }
                if (offset == 0xffffffffL && used + 8 <= dataSize) { offset = source.readLongLe(); used += 8 }
                source.skip(dataSize - used)
            } else {
                source.skip(dataSize)
            }
        }
        if (extraLeft > 0L) {
            source.skip(extraLeft)
        }
        source.skip(commentSize.toLong())
        val path = ClasspathRoots.ROOT.resolve(name)
        return ZipEntryInfo(path, name.endsWith("/"), crc, compressedSize, size, compressionMethod, offset)
    }

    /** Entries by path, with every parent directory of an entry added as a directory entry. */
    @JvmStatic
    fun buildIndex(entries: List<Any>): Map<Path, ZipEntryInfo> {
        val index = LinkedHashMap<Path, ZipEntryInfo>()
        index[ClasspathRoots.ROOT] = ZipEntryInfo(ClasspathRoots.ROOT, true, 0L, 0L, 0L, 0, 0L)
        for (item in entries.map { it as ZipEntryInfo }.sortedBy { it.path }) {
            if (index.put(item.path, item) != null) continue
            var child = item.path
            while (true) {
                val parent = child.parent ?: break
                if (index.containsKey(parent)) break
                index[parent] = ZipEntryInfo(parent, true, 0L, 0L, 0L, 0, 0L)
                child = parent
            }
        }
        return index
    }
}
