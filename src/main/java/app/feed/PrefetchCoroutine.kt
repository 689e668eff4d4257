package app.feed

/**
 * Returns whatever fetchTotal yields, untyped as Any?.
 */
private suspend fun prefetchCoroutine(viewModel: BaseViewModel): Any? {
  return viewModel.fetchTotal()
}
