package app.ui.browse

import androidx.fragment.app.Fragment
import ui.binding.PagerBinding

/**
 * The browse screen (absent from the first commit) as its callers use it: its list binding
 * (second1 = the refresh layout) and loadContent, which loads the list again (the refresh layout
 * that asked, or null).
 */
abstract class BrowseFragment : Fragment() {
    abstract var binding: PagerBinding?

    abstract fun loadContent(refreshLayout: Any?)

    /** The comic list's view model. */
    abstract fun getViewModel(): app.feed.ComicListViewModel

    /** The comic list's rows. */
    abstract val adapter: com.chad.library.adapter4.BaseQuickAdapter<Any, *>

    /** Redraws the favourite state of [comic], the row at [position]. */
    abstract fun updateFavoriteState(comic: app.entity.CoverEntity, position: Int)
}
