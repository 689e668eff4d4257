package app.account

/** Supplies one value on request; the value may be computed anew on each call. */
interface AccountViewModel {
    fun provide(): Any?
}
