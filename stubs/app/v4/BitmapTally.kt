// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package v4

import android.graphics.Bitmap

/** Counts the bitmaps in use and their total size in bytes. */
class BitmapTally {
    var count: Int = 0
        private set
    var size: Long = 0
        private set

    /** Takes [bitmap] off the tally. */
    @Synchronized
    fun release(bitmap: Bitmap) {
        val bytes = bitmap.allocationByteCount
        if (count > 0 && size >= bytes) {
            count--
            size -= bytes
        }
    }
}
