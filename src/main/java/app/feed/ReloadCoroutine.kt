/*
 * Returns what BaseViewModel.loadUserId gives for the given view model.
 */
package app.feed

private suspend fun reloadCoroutine(viewModel: BaseViewModel): Any? {
  return BaseViewModel.loadUserId(viewModel)
}
