package app.main

import account.AccountTabsFragment
import androidx.viewpager2.widget.ViewPager2
import com.g2.app.ui.MainActivity
import com.g2.app.ui.member.MemberActivity
import com.google.android.material.tabs.TabLayout

/**
 * The tab strips' selection listener; [kind] picks the screen: 0 the main screen's tabs restyle
 * their title, 1 the account tabs restyle theirs, 2 the member tabs show the chosen tab's page and
 * restyle their title, 4 a pager follows its tab strip (the page at the selected tab's position).
 */
class TabSelectionListener(private val kind: Int, private val target: Any) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            0 -> (target as MainActivity).updateTabStyle(tab)
            1 -> AccountTabsFragment.styleTabView(target as AccountTabsFragment, tab)
            2 -> {
                val activity = target as MemberActivity
                MemberActivity.showTabFragment(activity, tab)
                MemberActivity.styleTabText(activity, tab)
            }
            else -> (target as ViewPager2).setCurrentItem(tab.position, true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        when (kind) {
            0 -> (target as MainActivity).updateTabStyle(tab)
            1 -> AccountTabsFragment.styleTabView(target as AccountTabsFragment, tab)
            2 -> MemberActivity.styleTabText(target as MemberActivity, tab)
            else -> Unit
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
