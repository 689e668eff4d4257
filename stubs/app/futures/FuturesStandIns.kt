// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture

/** A future completed from outside (set / setException). */
class PendingFuture<V> : AbstractFuture<V>() {
    public override fun set(value: V?): Boolean = super.set(value)
    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}

/** What a resolver gets to complete a [CompleterFuture]: the future, a cancellation signal and a debug tag. */
class FutureCompleter {
    @JvmField var tag: Any? = null
    @JvmField var future: CompleterFuture? = null
    @JvmField var cancellationFuture: PendingFuture<Void?>? = null
}

/** The future handed to callers; its state lives in [delegate]. */
class CompleterFuture private constructor(
    @JvmField val completer: FutureCompleter,
    @JvmField val delegate: PendingFuture<Any?>,
) : ListenableFuture<Any?> by delegate {
    constructor(completer: FutureCompleter) : this(completer, PendingFuture())
}

/** Starts the work behind a future; the returned object (if any) becomes the completer's tag. */
fun interface FutureResolver {
    fun attachCompleter(completer: FutureCompleter): Any?
}
