package com.facebook.imagepipeline.producers

import com.facebook.imagepipeline.listener.ForwardingRequestListener2
import com.facebook.imagepipeline.listener.RequestListener2

/**
 * The request listeners told about a request (Fresco's ForwardingRequestListener2): [j] when it
 * starts, [h] when it is cancelled.
 */
class x_2(vararg listeners: RequestListener2) : RequestListener2 by ForwardingRequestListener2(*listeners) {
    fun j(context: ProducerContext) = onRequestStart(context)

    fun h(context: ProducerContext) = onRequestCancellation(context)
}
