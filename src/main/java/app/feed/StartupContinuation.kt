/*
 * Runs BaseViewModel.loadSettings for the given view model and returns its result.
 */
package app.feed

internal class StartupContinuation(
    private val viewModel: BaseViewModel
) {

    suspend fun run(): Any? {
        return BaseViewModel.loadSettings(viewModel)
    }
}
