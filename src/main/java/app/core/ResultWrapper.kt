package app.core

/**
 * A loaded result posted once through LiveData: an [app.common.Event] whose content type the
 * observer checks itself (a loaded comic summary, a plan list, a home list).
 */
open class ResultWrapper(content: Any?) : app.common.Event<Any?>(content)
