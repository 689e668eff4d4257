package app.graphics

import androidx.compose.ui.geometry.Rect

/**
 * Common base of the shape outlines (rectangle, rounded rectangle, path): each one reports the
 * rectangle that bounds it.
 */
abstract class BaseShape {
    abstract val bounds: Rect
}
