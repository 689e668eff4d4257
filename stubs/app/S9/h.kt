// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package S9

/** A continuation (resumed with d(result), see app.support's bridge). */
typealias h = kotlin.coroutines.Continuation<Any?>
