package app.frame

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

/** Keeps rendered animation frames by frame number. */
interface FrameCache {
    /** A frame to show when the wanted one is not cached. */
    val reference: CloseableReference<Bitmap>?

    /** The cached frame [value], if any. */
    fun peekReference(value: Int): CloseableReference<Bitmap>?

    fun hasReference(value: Int): Boolean

    /** Stores frame [key] after it was rendered for display. */
    fun putReference(key: Int, bitmapReference: CloseableReference<Bitmap>)

    /** Stores frame [key] after it was prepared ahead of display. */
    fun cacheReference(key: Int, bitmapReference: CloseableReference<Bitmap>)

    /** A bitmap the renderer may draw the next frame into. */
    fun takeReference(): CloseableReference<Bitmap>?

    fun clear()
}
