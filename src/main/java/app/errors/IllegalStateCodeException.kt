package app.errors

/** An state the code does not expect, named by its [code]. */
class IllegalStateCodeException(val code: Int) : IllegalStateException("Unexpected state $code")
