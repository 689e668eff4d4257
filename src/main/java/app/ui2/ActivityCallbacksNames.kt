package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.favorite2.HomeFragment
import app.feed.AdFavoritesViewModel
import app.feed.FeedViewModel
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.member.MemberActivity

// The screens' members under the names the screen callbacks reach them by.

/** The favourites screen's view model. */
fun FavoriteActivity.getFavoriteViewModel(): AdFavoritesViewModel = favoriteViewModel

/** The member screen's view model (the activity's own FeedViewModel instance). */
val MemberActivity.viewModelLazy: Lazy<FeedViewModel>
    get() = lazy { ViewModelProvider(this)[FeedViewModel::class.java] }

/** The video home loads its content again. */
fun HomeFragment.loadContent() = loadData()

/** The refresh layout's current state (SmartRefreshLayout.getState, under its shrunk name). */
internal val com.scwang.smart.refresh.layout.SmartRefreshLayout.N0: com.scwang.smart.refresh.layout.constant.RefreshState
    get() = state

/** After a sign-out a drawer screen refreshes its header from the stored user. */
fun app.ui.base.BaseDrawerActivity.onLoggedOut() = refreshUserEntity()
