package app.feed

import kotlinx.coroutines.CoroutineScope

/** [StartupContinuation] as a block to run (runBlocking), as the video screen's callbacks build it. */
internal fun StartupContinuation(viewModel: BaseViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Any? =
    { StartupContinuation(viewModel).run() }
