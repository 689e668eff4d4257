package ui.binding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import binding.HeaderBinding

/**
 * The list and favourites screens' layout (activity_favorite), placed in the drawer base's content
 * frame: a [banner] of ads, the [header] block, the tab strip with its pages ([tabBar], also named
 * [pager]), the floating [fab] and a [bottom] part (the list screen's loading overlay, the
 * favourites screen's bottom banner).
 */
class FavoriteScreenBinding private constructor(
    private val rootLayout: FrameLayout,
    val banner: PagerBinding,
    val tabBar: PagerBinding,
    val header: HeaderBinding,
    val fab: CardBinding,
    val bottom: ViewBinding,
) : ViewBinding {

    /** The list screen's form: tab strip and pages, banner, header, fab, loading overlay. */
    constructor(
        root: FrameLayout,
        tabs: PagerBinding,
        banner: PagerBinding,
        header: HeaderBinding,
        fab: CardBinding,
        loading: LoadingBinding,
    ) : this(root, banner, tabs, header, fab, loading as ViewBinding)

    /** The favourites screen's form: banner, tab strip and pages, fab, header, bottom banner. */
    constructor(
        root: FrameLayout,
        banner: PagerBinding,
        pager: PagerBinding,
        fab: CardBinding,
        header: HeaderBinding,
        bottom: PagerBinding,
    ) : this(root, banner, pager, header, fab, bottom as ViewBinding)

    /** The tab strip with its pages. */
    val pager: PagerBinding
        get() = tabBar

    /** The root, as the favourites screen names it. */
    val contentRoot: FrameLayout
        get() = rootLayout

    override fun getRoot(): FrameLayout = rootLayout
}
