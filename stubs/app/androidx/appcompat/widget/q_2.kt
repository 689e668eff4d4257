// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.widget

/** Marker type the merged adapter implements; it declares no members of its own. */
interface q_2
