package app.favorite

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of a tab strip joined to a pager: the tab at a position shows [titles] at that
 * position. [kind] is the screen (1 the list screen's tabs, 2 the search result tabs).
 */
class TabConfigurationStrategy(
    private val titles: Array<String>,
    val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }
}
