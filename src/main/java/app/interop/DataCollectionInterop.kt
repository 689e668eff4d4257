package app.interop

/** The interop a component asks for when data collection is shared with another SDK. */
interface DataCollectionInterop
