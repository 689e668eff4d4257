package app.feed

/**
 * How a view model's state source turns its repository into the state it serves; [kind] picks
 * the view model (8: the video home serves the video repository as it is).
 */
class FeedLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(repository: Any?): Any? = when (kind) {
        8 -> repository
        else -> throw IllegalArgumentException("Unknown state source kind $kind")
    }
}
