package callbacks

/**
 * A request's result callback: [kind] 1 runs [action] once the request has succeeded (the value
 * is not used).
 */
class ActionCallback(private val kind: Int, private val action: Function0<*>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = action.invoke()
}
