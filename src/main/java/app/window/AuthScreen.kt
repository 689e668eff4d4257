package app.window

/** Where a validator reports a failed check it only logs ([FailedValidator], verification mode 1). */
fun interface AuthScreen {
    fun debug(tag: String, message: String)
}
