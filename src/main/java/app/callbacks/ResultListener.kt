package app.callbacks

/** Told the result of a successful operation. */
interface ResultListener {
    fun onSuccess(result: Any?)
}
