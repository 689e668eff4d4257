package app.util

/** The view-binding child lookup, [a2.a_2] (find, findChild, findChildViewById), under the name its callers import. */
typealias ViewFinder = a2.a_2
