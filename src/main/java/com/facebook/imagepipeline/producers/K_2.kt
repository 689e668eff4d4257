package com.facebook.imagepipeline.producers

import app.image.pipeline.ImageProducerConsumer
import com.facebook.common.references.CloseableReference

/**
 * The consumer a data source hands its producer (kind 1: an ImageProducerConsumer). Each result is
 * cloned into the data source, which owns that clone; the last result, a failure or a cancellation
 * ends the request and is reported to the data source's request listeners.
 */
class K_2(private val kind: Int, private val target: Any) : BaseConsumer<Any?>() {
    private val dataSource: ImageProducerConsumer
        get() = when (kind) {
            1 -> target as ImageProducerConsumer
            else -> throw IllegalStateException("Unknown consumer kind $kind")
        }

    override fun onNewResultImpl(newResult: Any?, status: Int) {
        val source = dataSource
        val isLast = isLast(status)
        val result = CloseableReference.cloneOrNull(newResult as CloseableReference<*>?)
        if (source.deliverResult(result, isLast, source.request.f)) {
            if (isLast) {
                source.scheduler.onRequestSuccess(source.request)
            }
        } else {
            // The data source was closed, so the clone is not kept.
            CloseableReference.closeSafely(result)
        }
    }

    override fun onFailureImpl(t: Throwable) {
        val source = dataSource
        if (source.deliverFailure(t, source.request.f)) {
            source.scheduler.onRequestFailure(source.request, t)
        }
    }

    override fun onCancellationImpl() {
        // A producer cancels only after the data source was closed.
        check(dataSource.isClosed)
    }

    override fun onProgressUpdateImpl(progress: Float) {
        dataSource.deliverProgress(progress)
    }
}
