package app.ui.browse

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.content.ContentFactory
import app.search.tabs.TabbedSearchFragment
import app.sync.EnumKind
import com.g2.app.ui.list.ListActivity

/**
 * The pages of a tabbed list screen ([owner]); every page is a list page.
 * The list screen (tabs "newest" and "hot"): its list type and keyword, ordered by time on the first
 * page and by views on the second. The search results (tabs Korean comics, single volumes, videos):
 * the search for the keyword among comics of each type, then among videos.
 */
class TabPagerAdapter(
    private val owner: Any,
    private val itemCount: Int,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = itemCount

    override fun createFragment(position: Int): Fragment = when (owner) {
        is TabbedSearchFragment -> when (position) {
            0 -> ContentFactory.create("search", EnumKind.Hanman, owner.getKeyword(), 60)
            1 -> ContentFactory.create("search", EnumKind.Single, owner.getKeyword(), 60)
            else -> listPage("search", owner.getKeyword(), "time")
        }
        // Videos (layout 2) are list pages; comics are comic pages.
        is ListActivity -> if (owner.getLayoutType() == 2) {
            listPage(owner.getListType(), owner.getKeyword(), if (position == 0) "time" else "view")
        } else {
            ContentFactory.create(owner.getListType(), owner.getComicType() ?: EnumKind.COMIC, owner.getKeyword(), 30).apply {
                requireArguments().putString("key_order", if (position == 0) "time" else "view")
            }
        }
        else -> throw IllegalArgumentException("No list pages for $owner")
    }

    private fun listPage(contentType: String, keyword: String?, order: String): Fragment =
        ListFragment().apply {
            arguments = bundleOf(
                "key_content_type" to contentType,
                "key_keyword" to keyword,
                "key_order" to order,
            )
        }
}
