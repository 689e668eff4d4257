// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package aa

/** A future's owner (the side that hands out its completer). */
class b_2

/** A future's completer: [a] sets the result once; later calls are refused. */
class c_2 {
    @Volatile
    var value: Any? = null
        private set

    @Volatile
    var isSet = false
        private set

    @Synchronized
    fun a(result: Any?): Boolean {
        if (isSet) return false
        value = result
        isSet = true
        return true
    }
}
