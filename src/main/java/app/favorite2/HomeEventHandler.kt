/*
 * Single-argument callback that applies a delivered value to ComicListFragment, with kind choosing
 * how: it fills an adapter, flips a favorite flag, opens an activity or shows an ad dialog. Every
 * branch hard-casts data to the type it expects, so a value of the wrong type throws
 * ClassCastException. Only kind 2 accepts null, and it returns early when it gets one.
 */
package app.favorite2

import app.ad.AdDialog
import app.ad.ImageAdDialog
import app.data.model.AdDialogData
import app.entity.BannerAdEntity
import app.entity.FooterAdEntity
import app.entity.FooterEntity
import favorites.db.FavoriteEntity
import app.navigation.ActivityLauncher
import com.g2.app.data.entity.ImageAdEntity

class HomeEventHandler(
    private val fragment: ComicListFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val entity = data as FooterEntity
                // The single entity is wrapped in a one-item list, which replaces whatever the
                // adapter held.
                fragment.footerAdapter.submitList(listOf(entity))
            }
            1 -> {
                val it = data as FavoriteEntity
                val f = fragment
                f.updateFavoriteState(it, true)
            }
            2 -> {
                val it = data as FavoriteEntity? ?: return
                val f = fragment
                f.updateFavoriteState(it, false)
            }
            3 -> {
                ActivityLauncher.open(fragment.requireActivity())
            }
            4 -> {
                val it = data as AdDialogData
                val f = fragment
                AdDialog.show(f.childFragmentManager, it)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val it = data as List<Any>
                fragment.contentAdapter.submitList(it)
            }
            6 -> {
                val it = data as BannerAdEntity
                // add appends, so each delivery adds another banner item instead of replacing the
                // previous one.
                fragment.bannerAdapter.add(it)
            }
            7 -> {
                val it = data as FooterAdEntity
                fragment.featuredAdapter.submitList(listOf(it))
            }
            else -> {
                // Every kind outside 0 to 7 lands here, including negative values.
                val it = data as ImageAdEntity
                val f = fragment
                ImageAdDialog.show(f.childFragmentManager, it, "進版")
            }
        }
    }
}
