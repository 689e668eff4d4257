package app.common

/**
 * A one-time value posted through LiveData: [content] can always be read, while
 * [getContentIfNotHandled] hands it out only once.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
