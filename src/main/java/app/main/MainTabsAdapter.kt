package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.entity.MainTabEntity
import app.favorite2.ComicListFragment
import app.favorite2.ComicListFragment2
import app.favorite2.HomeFragment
import com.g2.app.ui.MainActivity

/**
 * The main screen's home pages, one per tab in [tabs] (HomeViewModel2.homeTabs): "kr_home" the
 * Korean comic home, "jp_home" the Japanese comic home and "video_home" the video home.
 */
class MainTabsAdapter(
    @Suppress("UNUSED_PARAMETER") activity: MainActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<MainTabEntity>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = when (val key = tabs[position].content) {
        "kr_home" -> ComicListFragment()
        "jp_home" -> ComicListFragment2()
        "video_home" -> HomeFragment()
        else -> throw IllegalArgumentException("Unknown home tab $key")
    }
}
