package app.stream

import app.reactive.Emitter
import app.reactive.Handler
import java.util.concurrent.atomic.AtomicReference

/** Subscribes [handler] to [emitter]; value is the slot the emitter attaches its subscription to. */
class Subscriber(@JvmField val emitter: Emitter, @JvmField val handler: Handler) {
    @JvmField
    val value = AtomicReference<Any?>()
}
