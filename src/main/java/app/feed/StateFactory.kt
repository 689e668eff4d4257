package app.feed

/**
 * How a view model's state holder reads its repository, picked by [kind]: kind 9 (the video lists)
 * uses the repository itself.
 */
class StateFactory(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(repository: Any?): Any? = when (kind) {
        9 -> repository
        else -> throw IllegalArgumentException("Unknown state kind $kind")
    }
}
