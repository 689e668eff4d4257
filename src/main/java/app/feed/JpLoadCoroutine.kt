/*
 * Loads the "jp" page ads and posts them as one footer-ad event, each converted by the ad mapper.
 */
package app.feed

import app.ads2.ContentRepository as AdRepository
import app.common.Event
import app.entity.FooterAdEntity
import app.mapping.AdMapper as CompatUtils

private suspend fun jpLoadCoroutine(viewModel: ComicReaderViewModel) {
  val repository = viewModel.adManager.get() as AdRepository
  val ads = repository.loadPages("jp")
  // A null result posts nothing, but an empty list still posts an empty footer.
  if (ads == null) return
  val records = ads.map { CompatUtils.map(it) }
  viewModel.footerAdsState.setValue(Event(FooterAdEntity(records)))
}
