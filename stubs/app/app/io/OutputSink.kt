// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.io

/** Where serialized data is written. */
typealias OutputSink = java.io.OutputStream
