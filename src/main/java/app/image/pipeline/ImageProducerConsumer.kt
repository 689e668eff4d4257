/*
 * Exposes an image producer's output as a data source. Construction records the request's
 * metadata, passes the request to the scheduler, and then starts the producer with a consumer
 * bound to this source. Results are reference-counted, so each read hands out a clone and each
 * discarded result is closed.
 */
package app.image.pipeline

import com.facebook.imagepipeline.producers.K_2
import com.facebook.imagepipeline.producers.O_2
import com.facebook.imagepipeline.producers.U
import com.facebook.imagepipeline.producers.x_2

import datasource.BaseDataSource

import com.facebook.common.references.CloseableReference

import trace.Tracing as TraceHelper

class ImageProducerConsumer(producer: O_2, u: U, scheduler: x_2) :
    BaseDataSource() {

    override fun close(): Boolean {
        // When super.close() returns false, nothing else runs and false is returned.
        if (super.close()) {
            // Cancel the request when it was closed before it finished
            if (!isFinished()) {
                scheduler.h(request)
                request.e()
            }

            return true
        }

        return false
    }

    override fun getResult(): Any? {
        // Each caller gets its own clone and must close it, while the stored reference stays with
        // the source; a null result stays null.
        return CloseableReference.cloneOrNull(super.getResult() as CloseableReference<*>?)
    }

    override fun closeResult(obj: Any?) {
        CloseableReference.closeSafely(obj as CloseableReference<*>?)
    }

    val request: U
    val scheduler: x_2

    /**
     * Both fields are assigned before the producer is started, so they are already set for
     * anything the start triggers.
     */
    init {
        request = u
        this.scheduler = scheduler

        TraceHelper.mark()
        metadata = u.f
        TraceHelper.mark()
        scheduler.j(u)

        TraceHelper.mark()
        producer.b(K_2(1, this), u)
    }
}
