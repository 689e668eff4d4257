// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package m4

import O6.o_2

/** Given the task of a session call. */
interface m_2 {
    fun t(task: o_2?)
}
