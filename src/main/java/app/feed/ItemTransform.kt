package app.feed

/**
 * How a view model's state source turns its repository into the state it hands out; [kind] names
 * the caller (2: the comic detail), which uses the repository itself.
 */
class ItemTransform(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(repository: Any?): Any? = repository
}
