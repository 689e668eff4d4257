/*
 * Shows the favorites screen inside the base drawer activity's content frame. It inflates its own
 * layout, binds it by hand, and links a tab strip to a ViewPager2 of favorite pages.
 * AdFavoritesViewModel drives the screen: the activity asks it to load favorites, then observes
 * its navigation, web-page and login values. These open LandscapeActivity, WebContentActivity or
 * the registration screen, and the one-shot events are reset after use. onCreate must set binding
 * before it calls bindClickListeners, because that method reads binding.header and binding.pager.
 */
package com.g2.app.ui.favorite

import app.favorite.observePromptAndLock
import app.ui2.ActivityCallbacks
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseDrawerActivity
import com.g2.app.R
import com.g2.app.ui.custom.FloatActionButton
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ui.binding.CardBinding as FabBinding
import ui.binding.FavoriteScreenBinding
import binding.HeaderBinding
import ui.binding.AccountTabsBinding as LayoutBinding
import ui.binding.PagerBinding
import events.AppEvent
import favorite.FavoriteActivityInjector
import app.favorite.FavoritePagerAdapter
import favorite.FavoriteTabSelectedListener
import kotlinx.coroutines.launch
import app.feed.AdFavoritesViewModel
import viewmodel.BaseViewModel
import app.feed.HomeViewModel3

class FavoriteActivity : BaseDrawerActivity() {

    /**
     * Public, and also what getViewModel returns to the base class.
     */
    val favoriteViewModel: AdFavoritesViewModel by viewModels()
    private val homeViewModel: HomeViewModel3 by viewModels()
    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FavoriteScreenBinding
    /**
     * Makes inject run its body at most once, even if the context-available callback fires again.
     */
    private var initialized = false

    init {
        // Delays injection until the activity has a context.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (!initialized) {
            initialized = true
            // The cast throws ClassCastException if the generated component is not a
            // FavoriteActivityInjector.
            generatedComponent() as FavoriteActivityInjector
        }
    }

    override fun getViewModel(): BaseViewModel = favoriteViewModel

    override fun getBaseViewModel(): HomeViewModel3 = homeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and no attach, because the root is added to the base content
        // frame by hand below.
        val view = layoutInflater.inflate(R.layout.activity_favorite, null, false)
        // missingId always holds the ID being looked up, so the exception names the first absent
        // view.
        var missingId = R.id.app_bar
        binding = run bind@{
            // For example, if app_bar and banner exist but content does not, the message reports
            // content's resource name. app_bar is only checked and is not kept in the binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, missingId) != null) {
                missingId = R.id.banner
                val bannerView = ViewBindings.findChildViewById<View>(view, missingId)
                if (bannerView != null) {
                    val banner = PagerBinding.bindBanner(bannerView)
                    missingId = R.id.content
                    val contentView = ViewBindings.findChildViewById<View>(view, missingId)
                    if (contentView != null) {
                        val pager = PagerBinding.bindTabPager(contentView)
                        missingId = R.id.fab
                        val fabView = ViewBindings.findChildViewById<View>(view, missingId)
                        if (fabView != null) {
                            val button = fabView as FloatActionButton
                            val fab = FabBinding(button, button, 2)
                            missingId = R.id.header
                            val headerView = ViewBindings.findChildViewById<View>(view, missingId)
                            if (headerView != null) {
                                val header = HeaderBinding.bind(headerView)
                                missingId = R.id.layout_bottom
                                val bottomView = ViewBindings.findChildViewById<View>(view, missingId)
                                if (bottomView != null) {
                                    // The bottom area is bound with the same bindBanner call as
                                    // the banner.
                                    val bottom = PagerBinding.bindBanner(bottomView)
                                    return@bind FavoriteScreenBinding(view as FrameLayout, banner, pager, fab, header, bottom)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        (baseBinding.contentFrame as FrameLayout).addView(binding.contentRoot)

        bindClickListeners()
        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { favoriteViewModel.loadFavorites() }

        // 点击项目时，打开全屏播放视频的 Activity。
        favoriteViewModel.navigateLandscape.observe(this) {
            // Null values are ignored, so resetting the event does not navigate a second time.
            it?.run {
                LandscapeActivity.run(from = this@FavoriteActivity,
                    position = position, tabPosition = tabPosition,title = title, video = video)
                // 恢复预设值
                favoriteViewModel.doneNavigating()
            }
        }

        // 显示网页
        favoriteViewModel.showWeb.observe(this) {
            it?.run {
                val intent = Intent(this@FavoriteActivity, WebContentActivity::class.java)
                startActivity(intent)

                // 恢复预设值
                favoriteViewModel.webShowed()
            }
        }

        // While logged out, a debounced tap anywhere on the content root opens registration,
        // passing the FAVORITE entry's ordinal under the key AdBase.value(). While logged in,
        // nothing is attached here.
        favoriteViewModel.loginUser.observe(this) { loggedIn ->
            if (!loggedIn) { // [未登录时]
                binding.contentRoot.tryDebounceClick {
                    Intent(this@FavoriteActivity, RegistrationActivity1::class.java).let {
                        it.putExtra(AdBase.value(), MainEntry.FAVORITE.ordinal)
                        startActivity(it)
                    }
                }
            }
        }

        // Replaced with a new instance on every onCreate.
        sharedState = ActivityCallbacks(1, this)

        // Runs in the view model's own scope, so it is not cancelled with the activity and lasts
        // until the view model is cleared.
        favoriteViewModel.viewModelScope.launch { favoriteViewModel.updateVersion() }
        observePromptAndLock()
    }

    fun showTitle(title: String?) {
        // A null title is still formatted into R.string.title_video.
        val subtitle = binding.header.subtitleText as TextView
        subtitle.text = getString(R.string.title_video, title)
        r1_2.X(subtitle)
    }

    override fun onResume() {
        super.onResume()
        // Dispatched on every resume, not only the first.
        AppEvent(0).dispatch()
    }

    override fun bindClickListeners() {
        // The base listeners are set first; then this screen styles the top-bar button, header and
        // tabs.
        super.bindClickListeners()
        with((baseBinding.topBar as LayoutBinding).favoriteButton as ImageButton) {
            setImageResource(R.drawable.ic_app_enabled)
            scaleType = ImageView.ScaleType.CENTER_CROP

            val paddingSize = r1_2.y(15)
            setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        }

        // Starts again each time this method runs.
        lifecycleScope.launch { favoriteViewModel.removeExist() }

        with(binding.header) {
            val layout = this.container as ConstraintLayout
            // Sets the left, top and right padding but keeps the existing bottom padding.
            layout.setPadding(r1_2.y(15), r1_2.y(25), r1_2.y(15), layout.paddingBottom)
            (this.icon as ImageView).setImageResource(R.drawable.ic_remove_web)
            (this.titleText as TextView).text = getText(R.string.favorite_title)
        }

        with(binding.pager) {
            val tabLayout = this.tabLayout as TabLayout
            val viewPager = this.viewPager as ViewPager2

            // 让每个标签之间加上分隔线
            (tabLayout.getChildAt(0) as LinearLayout).apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawable = this@FavoriteActivity.getDrawable(R.drawable.linear_gray_line)
                dividerPadding = r1_2.y(4)
            }

            // Accessing the lazy listener here creates it, bound to this activity.
            tabLayout.addOnTabSelectedListener(tabSelectedListener)

            val tabTitles = resources.getStringArray(R.array.favorite_video_tabs)
            // The page count equals the number of titles, so tabTitles[position] in the mediator
            // stays in range.
            val myAdapter = FavoritePagerAdapter(
                tabTitles.size,
                supportFragmentManager,
                lifecycle
            )

            viewPager.apply {
                // 停止 ViewPager2 的滑动切换。
                isUserInputEnabled = false

                // Swiping is off, so only tab taps change the page.
                adapter = myAdapter
            }

            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position -> tab.text = tabTitles[position] }.attach()

            // Opens the tab named by the "key_tab_position" extra, or 0 if it is absent. It jumps
            // without animation, after the adapter and mediator are set up.
            viewPager.setCurrentItem(intent?.getIntExtra("key_tab_position", 0) ?: 0, false)
        }

        lifecycleScope.launch { onNavigationListener() }
    }

    /**
     * Lazy, so the listener is built on first access in bindClickListeners and not at
     * construction.
     */
    private val tabSelectedListener by lazy { FavoriteTabSelectedListener(this) }

    companion object { const val DEFAULT_TAB_POSITION = 0 }
}
