package app.favorite2

import app.entity.VideoItem

/**
 * The favourite toggle results of a video-home row at [position] ([fragment]'s grid): 0 (added)
 * and 2 (removed) set the video's favourite flag, 1 and 3 rebind the row's favourite state.
 */
class HomeFavoriteCallback(
    private val fragment: HomeFragment,
    private val position: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val items = fragment.contentAdapter.items
        when (kind) {
            0 -> setFavorite(items.getOrNull(position), true)
            2 -> setFavorite(items.getOrNull(position), false)
            1, 3 -> fragment.contentAdapter.notifyItemChanged(position, "on_favorite_change")
            else -> throw IllegalArgumentException("Unknown favourite result kind $kind")
        }
        return Unit
    }

    /** The grid holds its video rows as list [VideoItem]s. */
    private fun setFavorite(item: Any?, favorite: Boolean) {
        when (item) {
            is VideoItem -> item.isFavorite = favorite
        }
    }
}
