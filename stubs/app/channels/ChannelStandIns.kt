// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package channels

/** The sending side of a coroutine channel. */
typealias SendChannel<E> = kotlinx.coroutines.channels.SendChannel<E>
