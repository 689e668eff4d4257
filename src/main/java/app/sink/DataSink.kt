package app.sink

/** Where a store writes its serialized data. */
typealias DataSink = java.io.OutputStream
