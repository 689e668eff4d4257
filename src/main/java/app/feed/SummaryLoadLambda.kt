/*
 * Loads bottom items for the "summary" key with argument 5, converts each to an entity and posts
 * them inside a FooterAdEntity.
 */
package app.feed

import app.core.Event
import app.entity.FooterAdEntity
import app.mapper.ModelConverter

class SummaryLoadLambda(private val owner: HistoryViewModel) {

    suspend operator fun invoke() {
        val raw = owner.localRepo.get().loadBottomItem("summary", 5)
        // A null result posts nothing, while an empty list still posts an empty footer.
        raw?.map(ModelConverter::toEntity)?.let { owner.favoriteLiveData.postValue(Event(FooterAdEntity(it))) }
    }
}
