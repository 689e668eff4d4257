package futures

/**
 * Receives the outcome of a block run by work.safeRunCoroutine: its value, its failure, or its
 * cancellation.
 */
interface ResultHandler<T> {
    fun onSuccess(result: T)
    fun onFailure(throwable: Throwable)
    fun onCancelled()
}
