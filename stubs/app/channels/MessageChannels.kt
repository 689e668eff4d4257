// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package channels

/** The receiving iterator of [channel] (suspending hasNext, then next). */
class MessageChannelIterator<E>(channel: kotlinx.coroutines.channels.ReceiveChannel<E>) :
    kotlinx.coroutines.channels.ChannelIterator<E> by channel.iterator()
