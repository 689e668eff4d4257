package app.reader.callbacks

/** Marks the host (the reader activity) that single taps on the zoomable list are reported to. */
interface TapActionListener
