// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package l6

/** A decoding configuration. */
interface f_2
