package j3

/**
 * BRVAH4's BaseQuickAdapter under its R8 name, with its item types left open: the callers cast
 * any of the screen's adapters to it and read its items (the R8 member `a`) or submit a new list
 * (the R8 member `q`); see the name bridges in the callers' packages.
 */
typealias f_2 = com.chad.library.adapter4.BaseQuickAdapter<*, *>
