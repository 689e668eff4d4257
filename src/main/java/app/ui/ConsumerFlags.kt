package app.ui

import java.util.concurrent.atomic.AtomicBoolean

/** Whether a notice is pending for ChannelConsumer ([value]; it clears it on each message). */
object ConsumerFlags {
    @JvmField
    val value = AtomicBoolean(false)
}
