package app.feed

import app.ads2.AdRepository
import app.common.Event
import app.entity.FooterAdEntity
import app.util3.CompatUtils

private suspend fun jpLoadCoroutine(viewModel: ComicReaderViewModel) {
  val repository = viewModel.adManager.get() as AdRepository
  val ads = repository.loadPages("jp")
  // With no ads nothing is posted, so adsState gets no new event.
  if (ads == null) return
  val records = ads.map { CompatUtils.toSimpleRecord(it) }
  viewModel.adsState.setValue(Event(FooterAdEntity(records)))
}
