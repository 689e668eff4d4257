package app.ui.browse

import app.common.LoadResult
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2
import ui.binding.FavoriteScreenBinding
import ui.binding.LoadingBinding

/* What the list pages tell the screen hosting them. */

/** A page's load state: while [shouldLoad] the loading overlay shows [state]'s text. */
fun ListActivity.showLoadState(shouldLoad: Boolean, state: LoadResult) = showLoadState(binding, shouldLoad, state)

/** A page's load state: the favourites layout has no loading overlay, so nothing shows. */
fun FavoriteActivity.showLoadState(shouldLoad: Boolean, state: LoadResult) = showLoadState(binding, shouldLoad, state)

private fun showLoadState(binding: FavoriteScreenBinding, shouldLoad: Boolean, state: LoadResult) {
    val loading = binding.bottom as? LoadingBinding ?: return
    if (shouldLoad) {
        loading.messageText.text = state.resolve(loading.root.context)
        r1_2.X(loading.container)
        loading.animationView.playAnimation()
    } else {
        loading.animationView.cancelAnimation()
        r1_2.E(loading.container)
    }
}

/** A banner binding's banner. */
val ui.binding.PagerBinding.banner: com.g2.banner.banner.Banner
    get() = first1 as com.g2.banner.banner.Banner

/** A banner binding's dots. */
val ui.binding.PagerBinding.indicator: com.g2.banner.indicator.DotsIndicator
    get() = second1 as com.g2.banner.indicator.DotsIndicator
