package app.favorite2

import app.entity.CoverEntity
import app.home.adapter.MultiTypeAdapter

/**
 * The result of a home row's favourite toggle, for the cover at [position] of [adapter]. [code]
 * 0 and 4: removed (the cover is no longer a favourite), 2 and 6: added; 1, 3, 5 and 7: the
 * request failed, so the row is drawn again with its unchanged state (the toggle goes back).
 */
class FavoriteChangeListener(
    private val adapter: MultiTypeAdapter,
    private val position: Int,
    private val code: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val cover = adapter.items.getOrNull(position) as? CoverEntity
        when (code) {
            0, 4 -> cover?.isFavorite = false
            2, 6 -> cover?.isFavorite = true
        }
        adapter.notifyItemChanged(position, "on_favorite_change")
        return Unit
    }
}
