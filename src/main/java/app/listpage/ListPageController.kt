package app.listpage

import app.favorite.TabTextStyle
import com.google.android.material.tabs.TabLayout
import com.g2.app.ui.list.ListActivity

/**
 * The tab strip of the list screen ([activity]): a tab's title is restyled as it is selected or left, and the
 * selected tab picks the order the list pages follow (the first "time", the second "view").
 */
class ListPageController(private val activity: ListActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        TabTextStyle.update(tab)
        activity.getViewModel().index.value = if (tab.position == 0) "time" else "view"
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = TabTextStyle.update(tab)

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
