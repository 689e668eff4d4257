package app.reader.callbacks

/** A view that can be zoomed by a factor around a pivot (pinch and double-tap animation). */
interface TouchZoomListener {
    fun zoomAt(scaleFactor: Float, pivotX: Float, pivotY: Float)
}
