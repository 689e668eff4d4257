// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package a9

/** Receives a captured frame. */
interface b_2
