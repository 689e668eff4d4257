// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package output

/** Where serialized data is written. */
typealias OutputTarget = java.io.OutputStream
