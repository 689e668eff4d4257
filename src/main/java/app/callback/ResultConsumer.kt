package app.callback

/** Takes a result handed on to it. */
interface ResultConsumer {
    fun dispatchResult(value: Any?)
}
