// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package k0

/** The argument type of ListConsumer's throwing function. */
open class a_2
