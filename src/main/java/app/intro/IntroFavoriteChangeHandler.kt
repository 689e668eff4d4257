/*
 * Applies a favorite change to one row of the activity's comic adapter, with kind choosing the
 * step. Kind 0 marks the cover as a favorite and kind 2 clears it. Kind 1, or any other value,
 * asks the adapter to redraw that row with the on_favorite_change payload.
 */
package app.intro

import app.entity.CoverEntity
import com.g2.app.ui.intro.IntroActivity

class IntroFavoriteChangeHandler(
    private val activity: IntroActivity,
    private val position: Int,
    private val kind: Int,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {

        when (kind) {
            0 -> {

                // The as? cast skips rows that are not a CoverEntity, so only covers change.
                val cover = activity.comicAdapter.a[position] as? CoverEntity
                if (cover != null) {
                    cover.isFavorite = true
                }
            }

            1 -> {

                activity.comicAdapter.notifyItemChanged(position, "on_favorite_change")
            }

            2 -> {

                val cover = activity.comicAdapter.a[position] as? CoverEntity
                if (cover != null) {
                    cover.isFavorite = false
                }
            }

            else -> {
                activity.comicAdapter.notifyItemChanged(position, "on_favorite_change")
            }
        }
    }
}
