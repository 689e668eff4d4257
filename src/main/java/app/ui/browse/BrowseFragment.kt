package app.ui.browse

import androidx.fragment.app.Fragment
import ui.binding.PagerBinding

/**
 * The browse screen as its callers use it: its list binding
 * (second = the refresh layout) and loadContent, which loads the list's next page (the refresh layout
 * that asked, or null), with what the browse pieces (ItemActionListener, LoadStateListener,
 * ClickActionHandler, ResultObserver, SettingsFlowCollector) read and call on it.
 */
abstract class BrowseFragment : Fragment() {
    abstract var binding: PagerBinding?

    abstract fun loadContent(refreshLayout: Any?)

    /** The comic list's view model. */
    abstract val viewModel: app.feed.ComicListViewModel

    /** The screen's settings (the list order the screen picks). */
    abstract val settingsViewModel: app.feed.AdViewModel

    /** The comic list's rows. */
    abstract val adapter: com.chad.library.adapter4.BaseQuickAdapter<Any, *>

    /** The rows with the load-more row after them. */
    abstract val helper: com.chad.library.adapter4.QuickAdapterHelper

    /** The list's content type ("key_content_type"). */
    abstract val contentType: String

    /** Redraws the favourite state of [comic], the row at [position]. */
    abstract fun updateFavoriteState(comic: app.entity.CoverEntity, position: Int)

    /** Whether a load runs ([loading]) and its message: the refresh layout that asked ends, or the screen shows it. */
    abstract fun handleLoadState(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?, state: app.common.LoadResult, loading: Boolean)

    /** A failed load: load-more shows the failure and the error dialog opens. */
    abstract fun updateFavoriteCount(error: app.data.model.FavoriteCount)

    /** The list's total shown as the screen's title. */
    abstract fun showTotalCount(total: Int)

    /** A comic favourited ([isFavorite]) or removed elsewhere: its row follows. */
    abstract fun refreshFavorite(favorite: favorites.db.FavoriteEntity, isFavorite: Boolean)
}
