package app.core

/** Receives one result of a background task (the speed test: the fastest domain of a kind). */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
