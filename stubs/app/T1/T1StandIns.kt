// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package T1

/** An opened database, as a holder keeps it. */
class a_2
