package app.favorite2

import app.entity.CoverEntity

/**
 * The favourite toggle results of a Japanese-home row at [position] ([fragment]'s list): 0
 * (removed) and 2 (added) set the cover's favourite flag, 1 and 3 rebind the row's favourite state.
 */
class FavoriteCallback(
    private val fragment: ComicListFragment2,
    private val position: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val items = fragment.contentAdapter.items
        when (kind) {
            0 -> (items.getOrNull(position) as? CoverEntity)?.isFavorite = false
            2 -> (items.getOrNull(position) as? CoverEntity)?.isFavorite = true
            1, 3 -> fragment.contentAdapter.notifyItemChanged(position, "on_favorite_change")
            else -> throw IllegalArgumentException("Unknown favourite result kind $kind")
        }
        return Unit
    }
}
