// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package R0

/** androidx.core.util.Consumer under its shrunk name: the listener token a layout bridge removes. */
interface a_2 : androidx.core.util.Consumer<Any?>
