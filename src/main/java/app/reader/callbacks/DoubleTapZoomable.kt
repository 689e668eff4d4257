package app.reader.callbacks

/** Marks a view that zooms on double tap (ZoomableRecyclerView). */
interface DoubleTapZoomable
