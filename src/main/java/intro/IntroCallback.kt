package intro

import android.widget.Toast
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ad.ConfirmDialog
import app.core.ResultWrapper
import app.data.model.DialogContent
import app.entity.IntroEntity
import app.feed.AuthMode
import app.intro.IntroFooterAdAdapter
import app.intro.comicAdapter
import app.intro.entryAdapter
import app.intro.loadIntroBanner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.intro.q
import com.g2.app.ui.intro.IntroActivity
import favorites.db.FavoriteEntity
import com.chad.library.adapter4.BaseQuickAdapter
import text.AdText
import ui.binding.ActivityBaseBinding

/**
 * The comic detail screen's callbacks; [kind] picks which. Clicks: 0 the header's more button
 * (opens the drawer), 13 "show all chapters", 18 an original work and 23 an author (both search
 * for the name). States: 1 the loaded summary, 2 a dialog and 3 a message of the view model, 4 the
 * chapter list, 5 the comic grid, 6 the recommendation ads, 7 the footer ads, 8 the related
 * comics, 9 a comic added to and 10 one removed from the favourites, 11 the plans, 12 a purchase
 * that needs an account, 14 a plan offer (the unlock dialog confirmed) opens the plans. Failures of the loads (16, 17, 19, 22 and any other kind) show their
 * dialog.
 */
class IntroCallback(private val activity: IntroActivity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> activity.openDrawer()
            1 -> {
                val intro = value as IntroEntity?
                activity.bindIntro(intro)
                // The read button follows the latest chapter read of the loaded comic.
                if (intro != null) activity.lifecycleScope.launch { activity.loadIntroBanner(intro) }
            }
            2 -> (value as DialogContent?)?.let { ConfirmDialog.show(activity.supportFragmentManager, it) }
            3 -> Toast.makeText(activity, value as String, Toast.LENGTH_SHORT).show()
            4 -> activity.entryAdapter.q(value as List<*>?)
            5 -> activity.comicAdapter.q(value as List<*>?)
            6 -> ((activity.binding.recommendList as RecyclerView).adapter as BaseQuickAdapter<*, *>).q(value as List<*>?)
            7 -> afterAdapters().filterIsInstance<IntroFooterAdAdapter>().firstOrNull()?.q(listOfNotNull(value))
            8 -> afterAdapters().filter { it !is IntroFooterAdAdapter }.firstOrNull()?.q(value as List<*>?)
            9 -> favoriteChanged(value as FavoriteEntity?, true)
            10 -> favoriteChanged(value as FavoriteEntity?, false)
            11 -> {
                // The plan list arrives as a loaded result; the plans fill the plan tabs.
                val plans = (value as? ResultWrapper)?.content ?: value
                (((activity.binding.tabSection as ActivityBaseBinding).list as RecyclerView).adapter as BaseQuickAdapter<*, *>).q(plans as List<*>?)
            }
            12 -> activity.openAccountView(AuthMode.SIGNUP)
            13 -> activity.showAllChapters()
            14 -> activity.openPlanPage(value as String)
            18, 23 -> {
                val name = when (value) {
                    is AdText -> value.resolve(activity)
                    null -> return Unit
                    else -> value.toString()
                }
                activity.openSearch(name)
            }
            else -> (value as DialogContent?)?.let { ConfirmDialog.show(activity.supportFragmentManager, it) }
        }
        return Unit
    }

    /** The lists shown after the comic grid: the related comics, then the footer ads. */
    private fun afterAdapters(): List<BaseQuickAdapter<*, *>> {
        val concat = (activity.binding.contentList as RecyclerView).adapter as ConcatAdapter? ?: return emptyList()
        return concat.adapters.filterIsInstance<com.chad.library.adapter4.BaseQuickAdapter<*, *>>()
            .filter { it !== activity.contentAdapter }
    }

    private fun favoriteChanged(event: FavoriteEntity?, favorite: Boolean) {
        if (event == null) return
        activity.updateFavorite(event, favorite)
        activity.onFavoriteChanged(event, favorite)
    }

}
