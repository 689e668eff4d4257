/*
 * Loads the "jp" index-region ads and posts them as one banner event, each mapped to a simple
 * record.
 */
package app.feed

import app.ads2.ContentRepository as AdRepository
import app.common.Event
import app.entity.BannerAdEntity
import app.util3.CompatUtils

private suspend fun jpBannerCoroutine(viewModel: ComicReaderViewModel) {
  val repository = viewModel.adManager.get() as AdRepository
  val ads = repository.loadIndexRegionFlow("jp")
  // A null result posts nothing and leaves the banner as it was.
  if (ads == null) return
  val records = ads.map { CompatUtils.toSimpleRecord(it) }
  viewModel.banner.setValue(Event(BannerAdEntity(ArrayList(records))))
}
