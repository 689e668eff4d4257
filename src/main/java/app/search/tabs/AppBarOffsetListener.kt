package app.search.tabs

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Fades the search header out as the app bar collapses (fully shown when expanded). */
class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val fraction = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        appBarLayout.getChildAt(0)?.alpha = 1f - fraction
    }
}
