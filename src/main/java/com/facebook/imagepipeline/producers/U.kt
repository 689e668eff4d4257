package com.facebook.imagepipeline.producers

/** A request's producer context that can be cancelled ([e]); [f] is its extras map. */
class U(context: ProducerContext) : SettableProducerContext(context) {
    val f: Map<String, Any?>
        get() = extras

    fun e() = cancel()
}
