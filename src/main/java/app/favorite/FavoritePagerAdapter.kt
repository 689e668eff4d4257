/*
 * Supplies the favorite screen's pages to a ViewPager2. The page count is fixed by the
 * constructor, positions 0 and 1 are content fragments for the Hanman and Single kinds, and every
 * later position gets a ListFragment configured through its arguments.
 */
package app.favorite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.content.ContentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.lifecycle.Lifecycle
import app.startup.BundleFactory
import app.sync.EnumKind
import app.ui.browse.ListFragment

class FavoritePagerAdapter(
    private val itemCount: Int,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = itemCount

    /**
     * FragmentStateAdapter calls this per position as pages are needed; any count above three
     * yields identically configured ListFragments.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ContentFactory.create(
            tabId = "favorite",
            kind = EnumKind.Hanman,
            query = null,
            compareTo = 60
        )
        1 -> ContentFactory.create(
            tabId = "favorite",
            kind = EnumKind.Single,
            query = null,
            compareTo = 60
        )
        else -> ListFragment().apply {
            arguments = BundleFactory.of(
                Pair("key_content_type", "favorite"),
                Pair("key_keyword", null),
                Pair("key_order", null)
            )
        }
    }
}
