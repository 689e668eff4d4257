/*
 * Routes an observed LiveData value by kind. Kind 0 calls refreshFavorite with true, kind 1 calls
 * it with false and ignores null values, and any other kind passes the target, cast to J_2, and
 * the value to K_2.a. A target or value of the wrong type throws.
 */
package app.ui.browse

import androidx.lifecycle.Observer
import com.microsoft.clarity.f.J_2
import com.microsoft.clarity.f.K_2
import favorites.db.FavoriteEntity

class ResultObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as BrowseFragment).refreshFavorite(value as FavoriteEntity, true)
            1 -> {
                val fragment = target as BrowseFragment
                val favorite = value as FavoriteEntity?
                if (favorite != null) fragment.refreshFavorite(favorite, false)
            }
            else -> K_2.a(target as J_2, value)
        }
    }
}
