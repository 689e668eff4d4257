/*
 * Applies a favorite update to the item at a fixed position, chosen by type. Type 0 clears a
 * video's favorite flag and refreshes its count through the fragment, 2 sets the flag, and 1 or
 * any other type redraws the row with the favorite-change payload.
 */
package app.ui.browse

import app.entity.VideoItem

class FeedItemUpdater(
    private val fragment: ListFragment,
    private val position: Int,
    private val type: Int
) : (Unit) -> Unit {

    override fun invoke(obj: Unit) {
        when (type) {
            0 -> {
                val uiModel = fragment.listAdapter.items.get(position)
                // Non-video items give null, so type 0 leaves them untouched.
                val video = if (uiModel is VideoItem) uiModel else null
                video?.let {
                    it.isFavorite = false
                    fragment.updateFavoriteCount(it, position)
                    return
                }
            }

            1 -> {
                fragment.listAdapter.notifyItemChanged(position, "on_favorite_change")
            }

            2 -> {
                (fragment.listAdapter.items.get(position) as? VideoItem)?.isFavorite = true
            }

            else -> {
                fragment.listAdapter.notifyItemChanged(position, "on_favorite_change")
            }
        }
    }
}
