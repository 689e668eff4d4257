// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Da

/** Where a store writes its bytes. */
typealias f_2 = java.io.OutputStream
