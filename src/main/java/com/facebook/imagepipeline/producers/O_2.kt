package com.facebook.imagepipeline.producers

/** The producer at the head of a request's chain; [b] starts it, delivering to a consumer. */
class O_2(private val producer: Producer<Any?>) {
    fun b(consumer: Consumer<Any?>, context: ProducerContext) = producer.produceResults(consumer, context)
}
