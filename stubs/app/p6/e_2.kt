// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package p6

/** A connected service client. */
typealias e_2 = j6.q_2
