/*
 * Delegates to the feed view model's fetchTotal and returns its result.
 */
package app.feed

import app.member.ui.fetchTotal

private suspend fun prefetchCoroutine(viewModel: FeedViewModel): Any? {
  return viewModel.fetchTotal()
}
