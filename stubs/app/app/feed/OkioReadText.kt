// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.feed

import okio.BufferedSource

/** Reads [byteCount] bytes as UTF-8 text (okio's readUtf8). */
fun BufferedSource.readText(byteCount: Int): String = readUtf8(byteCount.toLong())
