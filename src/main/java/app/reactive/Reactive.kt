package app.reactive

import app.stream.Subscriber

/** The source side of a subscription: told of its subscriber, then attached to the subscriber's slot. */
interface Emitter {
    fun onSubscribe(subscriber: Subscriber)

    fun attach(value: Any?)
}

/** Handles what a subscriber receives; DEFAULT is the shared plain handler. */
open class Handler {
    companion object {
        @JvmField
        val DEFAULT = Handler()
    }
}

/** Creates the subscriber of a source. */
interface SubscriberFactory {
    fun createSubscriber(source: Any): Any
}
