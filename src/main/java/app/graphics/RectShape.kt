/*
 * Shape backed by a fixed Rect; equality and hash depend only on that rect.
 */
package app.graphics

import androidx.compose.ui.geometry.Rect

/**
 * 矩形
 */

class RectShape(val rect: Rect) : BaseShape() {
        override val bounds: Rect
            get() = rect

        /**
         * Only another RectShape can be equal, even if a different shape type has the same bounds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RectShape) return false
            if (rect != other.rect) return false
            return true
        }

        override fun hashCode(): Int = rect.hashCode()
    }
