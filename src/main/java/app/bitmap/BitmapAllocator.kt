package app.bitmap

import android.graphics.Bitmap
import B3.BufferedSource

/** Makes bitmaps of a given size and config, each handed out as a closeable handle. */
abstract class BitmapAllocator {
    abstract fun createBitmap(width: Int, height: Int, bitmapConfig: Bitmap.Config): BufferedSource
}
