package p1

/** GridLayout's Bounds (R8 name): the before/after extents an alignment collects for a cell group. */
open class h
