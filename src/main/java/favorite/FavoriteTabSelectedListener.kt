package favorite

import app.favorite.TabTextStyle
import com.google.android.material.tabs.TabLayout
import com.g2.app.ui.favorite.FavoriteActivity

/** The tab strip of the favourites screen ([activity]): a tab's title is restyled as it is selected or left. */
class FavoriteTabSelectedListener(private val activity: FavoriteActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = TabTextStyle.update(tab)

    override fun onTabUnselected(tab: TabLayout.Tab) = TabTextStyle.update(tab)

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
