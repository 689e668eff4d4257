// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package F6

/** A remote service proxy. */
typealias a_2 = j6.g_2
