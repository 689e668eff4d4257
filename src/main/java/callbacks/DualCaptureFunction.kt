package callbacks

import font.FontFamilyResolver
import font.TypefaceRequest
import font.TypefaceRequestCache
import font.TypefaceResult
import runtime.Recomposer
import runtime.RecomposerState

/**
 * A function of two captured values whose behaviour is picked by kind:
 * 8 loads the typeface of a request (first = the resolver, second = the request; the argument is
 * the callback for a later result), 9 is that callback (first = the request cache, second = the
 * request) and 12 finishes a recomposer's shutdown once its runner job completed (first = the
 * recomposer, second = the cause of the shutdown).
 */
class DualCaptureFunction(val first: Any?, val second: Any?, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        8 -> {
            val resolver = first as FontFamilyResolver
            val request = second as TypefaceRequest
            @Suppress("UNCHECKED_CAST")
            val onAsyncCompletion = p1 as (Any?) -> Any?
            resolver.resolve(request) { onAsyncCompletion(it) }
        }
        9 -> {
            // A later result replaces the cached one when it may be cached; otherwise the stale
            // entry is dropped so the next lookup loads again.
            val cache = first as TypefaceRequestCache
            val request = second as TypefaceRequest
            val result = p1 as TypefaceResult
            @Suppress("UNCHECKED_CAST")
            val results = cache.results as androidx.collection.LruCache<TypefaceRequest, TypefaceResult>
            synchronized(cache.lock) {
                if (result.cacheable) {
                    results.put(request, result)
                } else {
                    results.remove(request)
                }
            }
            Unit
        }
        12 -> {
            // The shutdown cause is kept as the close cause, with a runner failure that is not a
            // cancellation added to it as suppressed.
            val recomposer = first as Recomposer
            val cause = second as Throwable?
            val runnerCause = p1 as Throwable?
            synchronized(recomposer.stateLock) {
                if (cause != null && runnerCause != null && runnerCause !is java.util.concurrent.CancellationException) {
                    cause.addSuppressed(runnerCause)
                }
                recomposer.closeCause = cause
                recomposer.stateFlow.updateState(null, RecomposerState.ShutDown)
            }
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
