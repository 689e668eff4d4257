package app.window

import android.graphics.Rect

/**
 * Immutable copy of a Rect's four edges, taken at construction, so later changes to the source
 * Rect do not show here. Equality and hash use all four edges.
 */
class RectBounds (rect: Rect) {
  /** The X coordinate of the left side of the rectangle */
  val left = rect.left

  /** The Y coordinate of the top of the rectangle */
  val top = rect.top

  /** The X coordinate of the right side of the rectangle */
  val right = rect.right

  /** The Y coordinate of the bottom of the rectangle */
  val bottom = rect.bottom

  /**
   * Builds a new Rect on each call, so callers may change it freely.
   */
  fun toRect(): Rect {
    return Rect(left, top, right, bottom)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact class, so a subclass instance never equals a RectBounds.
    if (other?.javaClass != RectBounds::class.java) return false

    other as RectBounds

    if (left != other.left) return false
    if (top != other.top) return false
    if (right != other.right) return false
    if (bottom != other.bottom) return false

    return true
  }

  override fun hashCode(): Int {
    var result = left
    result = 31 * result + top
    result = 31 * result + right
    result = 31 * result + bottom
    return result
  }

  override fun toString(): String {
    return RectBounds::class.java.simpleName +
        " { [" + left + ',' + top + ',' + right + ',' + bottom + "] }"
  }
}
