package collect

/** Checks a map entry before it goes into an immutable map: neither key nor value may be null. */
object Preconditions {
    @JvmStatic
    fun checkEntry(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
