package callback

/** A callback handed one value (a clicked view, a result) that returns what its handler gives back. */
fun interface ResultCallback {
    fun invoke(o: Any?): Any?
}
