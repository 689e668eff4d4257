package app.search.tabs

import app.favorite.TabTextStyle
import com.google.android.material.tabs.TabLayout

/** The tab strip of the search results ([fragment]): a tab's title is restyled as it is selected or left. */
class SearchTabListener(private val fragment: TabbedSearchFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = TabTextStyle.update(tab)

    override fun onTabUnselected(tab: TabLayout.Tab) = TabTextStyle.update(tab)

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
