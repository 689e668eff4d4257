package app.frame

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

/** A reference to a rendered animation frame. */
typealias FrameReference = CloseableReference<Bitmap>

/** Keeps rendered animation frames by frame number. */
interface FrameCache {
    /** A frame to show when the wanted one is not cached. */
    val reference: FrameReference?

    /** The cached frame [value], if any. */
    fun peekReference(value: Int): FrameReference?

    fun hasReference(value: Int): Boolean

    /** Stores frame [key] after it was rendered for display. */
    fun putReference(key: Int, bitmapReference: FrameReference)

    /** Stores frame [key] after it was prepared ahead of display. */
    fun cacheReference(key: Int, bitmapReference: FrameReference)

    /** A bitmap the renderer may draw the next frame into. */
    fun takeReference(): FrameReference?

    fun clear()
}
