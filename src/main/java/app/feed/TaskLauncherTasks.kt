package app.feed

import android.support.v4.media.session.y_2
import app.ui.StaticTitleProvider

/*
 * The fallbacks TaskLauncher runs on the main thread when a request flow fails: each one ends
 * the loading state its flow's callback holder ([y_2].b: showing, message) turned on, with no
 * message, so the screen is usable again without the result. They differ in the flow they serve.
 */

/** Ends a failed request's loading state: [callback].b with false and no message. */
internal abstract class LoadingFallbackTask(private val callback: y_2) {
    @Suppress("UNCHECKED_CAST")
    fun run() {
        (callback.b as (Any?, Any?) -> Any?).invoke(false, StaticTitleProvider)
    }
}

/** Task 0: the home (and search recommendation) load. */
internal class LoadHomeTask(callback: y_2) : LoadingFallbackTask(callback)

/** Task 1: the app configuration load. */
internal class LoadConfigTask(callback: y_2) : LoadingFallbackTask(callback)

/** Task 2: a request whose error body could not be read. */
internal class ErrorBodyTypeTokenA(callback: y_2) : LoadingFallbackTask(callback)

/** Task 3: a home section load. */
internal class LoadSectionTask(callback: y_2) : LoadingFallbackTask(callback)

/** Task 4: a request whose error could not be read. */
internal class ErrorTypeToken7(callback: y_2) : LoadingFallbackTask(callback)

/** Task 5: a video load. */
internal class LoadVideoTask(callback: y_2) : LoadingFallbackTask(callback)

/** Task 6: a detail load. */
internal class LoadDetailTask(callback: y_2) : LoadingFallbackTask(callback)

/** Any other task: the remaining loads. */
internal class LoadExtraTask(callback: y_2) : LoadingFallbackTask(callback)

/**
 * TaskLauncher in the frame form its flow callers pass to catch: (callback, continuation, task
 * id). A failure of the flow runs task [taskId] for [session] on the main thread.
 */
internal fun TaskLauncher(
    session: y_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    taskId: Int,
): suspend (kotlinx.coroutines.flow.FlowCollector<Nothing>, Throwable) -> Unit =
    { _, _ -> TaskLauncher(taskId, session).run() }
