/*
 * Applies a favorite change to one adapter position of a BrowseFragment, chosen by kind. Kind 0
 * sets the cover's flag, kind 2 clears it and passes the cover to updateFavoriteState, and every
 * other kind redraws the position with the "on_favorite_change" payload.
 */
package app.ui.browse

import app.entity.CoverEntity as ComicEntity

class FavoriteUpdateHandler(private val kind: Int, private val fragment: BrowseFragment, private val position: Int) : (Unit) -> Unit {
    /** The same handler, from the toggle action's argument order. */
    constructor(fragment: BrowseFragment, position: Int, kind: Int) : this(kind, fragment, position)

    override fun invoke(value: Unit) {
        when (kind) {
            // The as? cast turns an item that is not a cover into a no-op, but an out-of-range
            // position still throws.
            0 -> (fragment.adapter.a[position] as? ComicEntity)?.isFavorite = true
            1 -> fragment.adapter.notifyItemChanged(position, "on_favorite_change")
            2 -> {
                val comic = fragment.adapter.a[position] as? ComicEntity
                comic?.isFavorite = false
                comic?.let {
                    fragment.updateFavoriteState(it, position)
                }
            }
            else -> fragment.adapter.notifyItemChanged(position, "on_favorite_change")
        }
    }
}
