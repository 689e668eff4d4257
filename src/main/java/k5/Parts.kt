package k5

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/** Number helpers (R8 name): [h] keeps a value within bounds. */
object m_2 {
    @JvmStatic
    fun h(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

/** Future helpers (R8 name): [f] makes a future that [resolver] completes. */
object q_2 {
    @JvmStatic
    fun f(resolver: CallbackToFutureAdapter.Resolver<Any?>): ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture(resolver)
}
