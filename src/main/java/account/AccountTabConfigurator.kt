package account

import com.google.android.material.tabs.TabLayout
import tabs.TabConfigurator

/**
 * The account pager's tab setup as the mediator creates each tab: the tab is left as created,
 * since AccountTabsFragment gives every tab its custom title view right after attaching.
 */
class AccountTabConfigurator : TabConfigurator {
    override fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Titles come from the fragment's own loop over the tabs (viewModel.messages).
    }
}
