// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package g2

/** WorkManager's input/output data. */
typealias j_2 = androidx.work.Data
