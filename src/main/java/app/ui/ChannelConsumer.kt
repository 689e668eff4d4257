/*
 * Drains a Unit channel. For each message it clears the consumer flag and resets the drag registry
 * when the registry holder's target is active. The channel is cancelled whether the loop ends
 * normally or fails.
 */
package app.ui

import kotlinx.coroutines.channels.Channel
import channels.MessageChannelIterator
import app.work.functions.DragRegistry
import app.work.functions.DragStateHolder
import java.util.concurrent.CancellationException

suspend fun ChannelConsumer(channel: Channel<Unit>) {
    try {
        val iterator = MessageChannelIterator(channel)
        while (iterator.hasNext()) {
            iterator.next()
            ConsumerFlags.value.set(false)
            // The active check runs while holding the registry lock, but the reset runs after the
            // lock is released.
            if (synchronized(DragRegistry.lock) {
                    (DragRegistry.holder.get() as DragStateHolder).target?.isActive == true
                }) {
                DragRegistry.reset()
            }
        }
    } catch (t: Throwable) {
        // Cancel the channel with the failure, wrapped unless it already is a cancellation
        val cause = t as? CancellationException
            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(t) }
        channel.cancel(cause)
        throw t
    }
    channel.cancel(null)
}
