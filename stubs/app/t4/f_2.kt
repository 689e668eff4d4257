// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package t4

/** The detail an r4.a_2 exception carries beside its message. */
open class f_2
