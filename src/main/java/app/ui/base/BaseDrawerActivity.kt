/*
 * Builds the drawer shell that drawer screens extend. onCreate inflates activity_base, checks that
 * each required view exists and stores them in baseBinding. Every later method reads that binding,
 * so none may run before onCreate. bindClickListeners and bindUserEntity connect the toolbar tabs,
 * drawer header and menu to helpers that start other activities with extras. Activities started
 * through the two result launchers refresh the user entity when they return RESULT_OK. View models
 * and callbacks are reached through chains of alias members, which by default end at one
 * HomeViewModel3 or one sharedState field.
 */
package app.ui.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.T_2
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.g2.app.R
import com.g2.app.ui.MainActivity
import com.g2.app.ui.account.AccountActivity
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.member.MemberActivity
import com.g2.app.ui.plan.PlanActivity
import com.g2.app.ui.search.SearchActivity
import com.g2.swipe_layout.SwipeBackLayout
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.launch
import app.feed.AuthMode
import app.feed.BaseViewModel
import app.feed.HomeViewModel3
import managers.ComponentManager
import app.feed.BaseViewModel as UserRepository
import app.entity.UserEntity
import app.sync.DataType
import ui.binding.AccountTabsBinding
import ui.binding.ActivityBaseBinding

abstract class BaseDrawerActivity : BaseSwipeActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getBaseBinding() function below, which has the same signature. Because the property is
     * lateinit, reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    @get:JvmName("baseBindingValue")
    lateinit var baseBinding: ActivityBaseBinding

    /**
     * By default this goes through getSharedViewModel, homeViewModel and provideHomeViewModel to
     * drawerViewModel. Overriding any link redirects every caller above it. An override must not
     * call a link above itself, or the calls recurse without end.
     */
    open fun getBaseViewModel(): BaseViewModel = getSharedViewModel()

    /**
     * UserRepository is only an import alias of BaseViewModel. By default this passes through
     * getViewModel, baseViewModel and provideViewModel to getSharedViewModel, so without overrides
     * it returns the same drawerViewModel as getBaseViewModel.
     */
    open fun getRepository(): UserRepository = getViewModel()

    /**
     * Used by openAccountView. It is registered in a property initializer, so registration happens
     * during construction, before the activity starts, as registerForActivityResult requires.
     */
    private val primaryResultLauncher =
        registerForActivityResult(T_2(3)) { result ->
            when (result.resultCode) {
                // Only RESULT_OK refreshes, using the defaults of no delay and updating the
                // entity. A cancel or any other code is ignored.
                Activity.RESULT_OK -> {
                    refreshUserEntity()
                }
            }
        }

    /**
     * Used by openUrl, with the same RESULT_OK handling as the primary launcher.
     */
    private val secondaryResultLauncher =
        registerForActivityResult(T_2(3)) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    refreshUserEntity()
                }
            }
        }

    /**
     * The view-model call runs in lifecycleScope, so this returns before it finishes and the work
     * is cancelled if the activity is destroyed.
     */
    fun refreshUserEntity(needDelay: Boolean = false, updateUserEntity: Boolean = true) {
        lifecycleScope.launch {
            getBaseViewModel().refreshUserEntity(needDelay, updateUserEntity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 Android 8.0 (API 26) 上不固定屏幕方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is forced on every API level except 26, and it is set before super.onCreate
            // runs.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent, and its root is later cast to DrawerLayout.
        val view = layoutInflater.inflate(R.layout.activity_base, null, false)
        // missingId always holds the id checked last, so a null result falls through to a throw
        // that names that id. For example, a null nav_view leaves missingId at R.id.nav_view and
        // reaches the final throw.
        var missingId = R.id.content_frame
        val contentFrame = a2.a_2.f(R.id.content_frame, view) as FrameLayout?
        if (contentFrame != null) {
            // The root itself is the drawer, and it is passed twice to ActivityBaseBinding: as the
            // root and as drawerLayout.
            val drawerLayout = view as DrawerLayout
            missingId = R.id.nav_view
            val navView = a2.a_2.f(R.id.nav_view, view) as NavigationView?
            if (navView != null) {
                missingId = R.id.toolbar
                // The toolbar is only checked and is not kept in the binding.
                if (a2.a_2.f(R.id.toolbar, view) as Toolbar? != null) {
                    missingId = R.id.toolbar_tabs
                    // The five tab views are looked up inside tabsView rather than the root. A
                    // failure there is reported through missingTabId and tabsView's resources.
                    val tabsView = a2.a_2.f(R.id.toolbar_tabs, view)
                    if (tabsView != null) {
                        var missingTabId = R.id.ivAvatar
                        val avatarImage = a2.a_2.f(R.id.ivAvatar, tabsView) as ImageView?
                        if (avatarImage != null) {
                            missingTabId = R.id.btnProgress
                            val progressButton = a2.a_2.f(R.id.btnProgress, tabsView) as ImageButton?
                            if (progressButton != null) {
                                missingTabId = R.id.btnFavorite
                                val favoriteButton = a2.a_2.f(R.id.btnFavorite, tabsView) as ImageButton?
                                if (favoriteButton != null) {
                                    missingTabId = R.id.btnHistory
                                    val historyButton = a2.a_2.f(R.id.btnHistory, tabsView) as ImageButton?
                                    if (historyButton != null) {
                                        missingTabId = R.id.ivAccount
                                        val accountImage = a2.a_2.f(R.id.ivAccount, tabsView) as ImageView?
                                        if (accountImage != null) {
                                            val tabsBinding = AccountTabsBinding(
                                                tabsView as ConstraintLayout,
                                                avatarImage,
                                                progressButton,
                                                favoriteButton,
                                                historyButton,
                                                accountImage,
                                                1
                                            )
                                            // tvVersionName is required but is not stored.
                                            // bindClickListeners finds it again through navView.
                                            missingId = R.id.tvVersionName
                                            if (a2.a_2.f(R.id.tvVersionName, view) as TextView? != null) {
                                                baseBinding = ActivityBaseBinding(
                                                    drawerLayout,
                                                    contentFrame,
                                                    drawerLayout,
                                                    navView,
                                                    tabsBinding
                                                )

                                                // The root passed here is the same DrawerLayout that
                                                // was inflated above.
                                                setContentView(baseBinding.rootView as DrawerLayout)

                                                // The edge level is set only after the content view;
                                                // the return then skips the three throws below.
                                                setEdgeLevel(SwipeBackLayout.EdgeLevel.QTR)
                                                return
                                            }
                                            // Reached only when every tab view exists but
                                            // tvVersionName is null.
                                            val resourceName = view.resources.getResourceName(missingId)
                                            throw NullPointerException("Missing required view with ID: " + resourceName)
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any tab view is null, and the message names the first one
                        // missing.
                        val resourceName = tabsView.resources.getResourceName(missingTabId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
        }
        // Reached when content_frame, nav_view, toolbar or toolbar_tabs is null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reads baseBinding, so it must run after onCreate. In the blocks passed to r1_2.M below, the
     * account image opens sign-in, the favorite, history and progress buttons open member tabs 0,
     * 1 and 2, and the avatar opens sign-up.
     */
    open fun bindClickListeners() {
        r1_2.M((baseBinding.toolbarTabs as AccountTabsBinding).accountImage as ImageView) {
            openAccountView(AuthMode.SIGN_IN) // SignIn
        }
        r1_2.M((baseBinding.toolbarTabs as AccountTabsBinding).favoriteButton as ImageButton) {
            openMemberTab(0) // Favorite
        }
        r1_2.M((baseBinding.toolbarTabs as AccountTabsBinding).historyButton as ImageButton) {
            openMemberTab(1) // History
        }
        r1_2.M((baseBinding.toolbarTabs as AccountTabsBinding).progressButton as ImageButton) {
            openMemberTab(2) // Progress
        }
        r1_2.M((baseBinding.toolbarTabs as AccountTabsBinding).avatarImage as ImageView) {
            openAccountView(AuthMode.SIGNUP) // Upgrade
        }

        (baseBinding.navView as NavigationView).layoutParams.width =
            (Resources.getSystem().displayMetrics.widthPixels * 0.6).toInt()
        (baseBinding.navView as NavigationView).requestLayout()

        // Just above, the drawer width is set to 60% of the full display width and truncated by
        // toInt, so 1080 px gives 648. requestLayout applies the new width. Only header 0 is used,
        // and each header view below is optional: a missing one is skipped by ?.let.
        val navHeader = (baseBinding.navView as NavigationView).getHeaderView(0)

        navHeader.findViewById<ImageButton>(R.id.drawerUserClose)?.let {
            r1_2.M(it) {
                closeDrawer()
            }
        }

        navHeader.findViewById<LottieAnimationView>(R.id.lottieUpgrade)?.let {
            r1_2.M(it) {
                openPlanPage("banner")
            }
        }

        navHeader.findViewById<Button>(R.id.createAccBtn)?.let {
            r1_2.M(it) {
                // The block looks the button up again through the activity. Its text, which
                // bindUserEntity sets from isFirstBuy, decides the action.
                val button = findViewById<Button>(R.id.createAccBtn)
                // Only text equal to "SIGN OUT" takes the sign-out branch; any other text opens
                // sign-up.
                if (button.text.equals("SIGN OUT")) {
                    // Stored user data and notification preferences are cleared before
                    // restartMainScreen starts MainActivity in a new task.
                    getRepository().clear()
                    getBaseViewModel().clearNotificationPrefs()
                    restartMainScreen()
                } else {
                    openAccountView(AuthMode.SIGNUP)
                }
            }
        }

        navHeader.findViewById<Button>(R.id.signInBtn)?.let {
            r1_2.M(it) {
                openAccountView(AuthMode.SIGN_IN)
            }
        }

        navHeader.findViewById<Button>(R.id.photoHub)?.let {
            r1_2.M(it) {
                openPlanPage("avatar")
            }
        }

        // The account sync (ClickHandler kind 8 reads this view's animation state).
        navHeader.findViewById<LottieAnimationView>(R.id.menu_search)?.let {
            r1_2.M(it, ClickHandler(this, 8))
        }

        // 显示软件版本名
        (baseBinding.navView as NavigationView).findViewById<TextView>(R.id.tvVersionName)
            .text = getString(R.string.version_name, "1.1.3-17")
    }

    fun openSearchTab(position: Int) {
        // Positions above 2 become 0, so 5 gives 0 and 2 stays 2. The result goes out under
        // "extra_tab_position".
        val validPosition = if (position <= 2) position else null
        val posit = validPosition ?: 0

        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("extra_tab_position", posit)
        startActivity(intent)
    }

    fun openAccountView(authMode: AuthMode) {
        val intent = Intent(this, AccountActivity::class.java)
        intent.putExtra("accountView_type", authMode)
        // Launched through primaryResultLauncher, so a RESULT_OK return refreshes the user entity.
        primaryResultLauncher.launch(intent)
    }


    fun openFavoriteTab(position: Int) {
        val validPosition = if (position <= 2) position else null
        val tabPosition = validPosition ?: 0
        val intent = Intent(this, FavoriteActivity::class.java)
        // Uses the same rule as openSearchTab, where values above 2 become 0, but under the key
        // "key_tab_position". FLAG_ACTIVITY_SINGLE_TOP keeps an instance already on top from being
        // created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("key_tab_position", tabPosition)
        startActivity(intent)
    }

    fun openMemberTab(position: Int) {
        // Inside MemberActivity no activity starts: the entity is refreshed at once and the tab
        // switches in place. Elsewhere MemberActivity starts with "tab_position", followed by a
        // delayed refresh that does not update the entity. The position is not range-checked here.
        if (this is MemberActivity) {
            refreshUserEntity()
            selectTab(position)
        } else {
            val intent = Intent(this, MemberActivity::class.java)
            intent.putExtra("tab_position", position)
            startActivity(intent)
            refreshUserEntity(needDelay = true, updateUserEntity = false)
        }
    }

    /**
     * The source tag goes under "level_up_from"; this class passes "banner", "avatar" or "menu". A
     * delayed, non-updating refresh follows the start.
     */
    fun openPlanPage(source: String) {
        val intent = Intent(this, PlanActivity::class.java)
        intent.putExtra("level_up_from", source)
        startActivity(intent)
        refreshUserEntity(needDelay = true, updateUserEntity = false)
    }

    fun openUrl(url: String) {
        // Only ActivityNotFoundException is caught, which arises when no app handles the URI. The
        // toast is then the only feedback.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            secondaryResultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                getString(R.string.failed_to_open_url),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * closeDrawers closes every open drawer in the layout, not only the nav view.
     */
    open fun closeDrawer() {
        (baseBinding.drawerLayout as DrawerLayout).closeDrawers()
    }

    fun restartMainScreen() {
        // On MainActivity a non-updating refresh runs first; in every case MainActivity is then
        // started.
        if (this is MainActivity) {
            refreshUserEntity(updateUserEntity = false)
        }

        // 创建一个明确指向 MainActivity 的 Intent
        val intent = Intent(this, MainActivity::class.java).apply {
            // Assigning flags replaces any earlier value, and then NEW_TASK is added.
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so
            // the old task, including this activity, is cleared.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 添加标记，表示需要刷新
            putExtra("extra_update_user_entity", true)
            putExtra("extra_refresh_main_content", true)
        }
        startActivity(intent)
    }

    /**
     * isSigned controls the profile views and four menu items, while isFirstBuy controls the
     * create-account text and the hint animation.
     */
    fun bindUserEntity(userEntity: UserEntity) {
        val isFirstBuy = userEntity.isFirstBuy
        val isSigned = userEntity.isSigned

        val avatar = (baseBinding.toolbarTabs as AccountTabsBinding).avatarImage as ImageView
        // The toolbar avatar and the header photoAva both take their icon from userEntity.type.
        avatar.setImageResource(userEntity.type.iconRes)

        val navHeader = (baseBinding.navView as NavigationView).getHeaderView(0)

        navHeader.findViewById<View>(R.id.vGleam)?.let {
            // For both vGleam and gProfile, r1_2.E is called when the user is signed and r1_2.X
            // otherwise.
            if (isSigned) r1_2.E(it) else r1_2.X(it)
        }

        navHeader.findViewById<Group>(R.id.gProfile)?.let {
            if (isSigned) r1_2.E(it) else r1_2.X(it)
        }

        navHeader.findViewById<ImageView>(R.id.photoAva)?.let {
            it.setImageResource(userEntity.type.iconRes)
        }

        navHeader.findViewById<TextView>(R.id.tvTypeName)?.let {
            it.setText(if (isSigned) userEntity.type.nameRes else R.string.default_tag)
        }

        navHeader.findViewById<TextView>(R.id.tvMailOrId)?.let {
            // A signed user shows the email, or an empty string when it is null; any other user
            // shows the id. The text is gold only for DataType.VIP, whatever isSigned is.
            it.text = if (isSigned) userEntity.email ?: "" else userEntity.id
            it.setTextColor(
                getColor(if (userEntity.type == DataType.VIP) R.color.gold else R.color.placeholder_color)
            )
        }

        navHeader.findViewById<Button>(R.id.createAccBtn)?.let {
            // The block given for createAccBtn in bindClickListeners compares against this text to
            // choose between sign-out and sign-up.
            it.setText(if (isFirstBuy) R.string.sign_up else R.string.sign_out)
        }

        val bindTag = navHeader.findViewById<LottieAnimationView>(R.id.bindTag)
        bindTag?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            // First-buy uses ratio 74:24 at 35% width with first_buy_hint.json; otherwise it uses
            // 62:24 at 30% with rebuy_hint.json. Reassigning layoutParams afterwards makes the
            // view take the changed values.
            if (isFirstBuy) {
                lp.dimensionRatio = "74:24"
                lp.matchConstraintPercentWidth = 0.35f
                it.setAnimation("first_buy_hint.json")
            } else {
                lp.dimensionRatio = "62:24"
                lp.matchConstraintPercentWidth = 0.3f
                it.setAnimation("rebuy_hint.json")
            }
            it.layoutParams = lp
        }

        (baseBinding.navView as NavigationView).menu.apply {
            // findItem results are dereferenced directly, so all four ids must exist in the drawer
            // menu or a NullPointerException is thrown.
            findItem(R.id.nav_grid_search).isVisible = isSigned
            findItem(R.id.nav_grid_favorite).isVisible = isSigned
            findItem(R.id.nav_directory).isVisible = isSigned
            findItem(R.id.nav_theme_skin).isVisible = isSigned
        }

        (baseBinding.navView as NavigationView).setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Each bindUserEntity call sets this listener again and replaces the earlier one.
                // The two URI entries go through openUrl and so through the secondary launcher.
                R.id.nav_update -> openUrl("https://downloads.example/app")
                R.id.nav_auto_set_alarm -> restartMainScreen()
                R.id.nav_archive -> openPlanPage("menu")
                R.id.nav_grid_search -> openSearchTab(position = 0) // Grid
                R.id.nav_grid_favorite -> openFavoriteTab(position = 0) // Color
                R.id.nav_directory -> openMemberTab(position = 2) // Progress
                R.id.nav_feed_back -> openUrl("mailto:feedback@mail.example")
                R.id.nav_search -> openSearchTab(position = 2)
            }
            // Returning true for every id, listed or not, reports each selection as handled.
            true
        }
    }

    // The members the drawer screens override and call. The screens name some of them differently;
    // each name below leads to the same thing, and a screen overrides the name it uses.

    /** The binding of the drawer base layout (activity_base), built in onCreate. */
    fun getBaseBinding(): ActivityBaseBinding = baseBinding

    /**
     * Returns the same lateinit binding as getBaseBinding().
     */
    fun baseBinding(): ActivityBaseBinding = baseBinding

    /**
     * The drawer screens' shared HomeViewModel3 (getBaseViewModel() by default). It is the same
     * instance a screen's own `by viewModels<HomeViewModel3>()` gives, since both come from this
     * activity's ViewModelStore under the class's key.
     */
    private val drawerViewModel: HomeViewModel3 by viewModels()

    /**
     * Overriding this changes what getBaseViewModel returns and, by default, what getRepository
     * returns.
     */
    open fun getSharedViewModel(): HomeViewModel3 = homeViewModel()

    open fun homeViewModel(): HomeViewModel3 = provideHomeViewModel()

    /**
     * drawerViewModel is created by viewModels() on first read, through
     * defaultViewModelProviderFactory below.
     */
    open fun provideHomeViewModel(): HomeViewModel3 = drawerViewModel

    /**
     * The screen's own view model (getRepository() by default); a screen without one uses the
     * shared view model.
     */
    open fun getViewModel(): BaseViewModel = baseViewModel()

    open fun baseViewModel(): BaseViewModel = provideViewModel()

    /**
     * The screen-level chain falls back here, so without overrides it ends at drawerViewModel.
     */
    open fun provideViewModel(): BaseViewModel = getSharedViewModel()

    /**
     * The screen's callbacks that the base's activity results report to; the screens assign it
     * under the names below.
     */
    var sharedState: SharedState? = null

    /**
     * callbacks, presenter, drawerController and actionCallback all read and write the single
     * sharedState field. Writing any one changes what all four return, and all are null until one
     * is assigned.
     */
    var callbacks: SharedState?
        get() = sharedState
        set(value) { sharedState = value }

    var presenter: SharedState?
        get() = sharedState
        set(value) { sharedState = value }

    var drawerController: SharedState?
        get() = sharedState
        set(value) { sharedState = value }

    var actionCallback: SharedState?
        get() = sharedState
        set(value) { sharedState = value }

    /** The Hilt component of this activity, built on first request. */
    private val drawerComponents by lazy { ComponentManager(this, 8) }

    /**
     * drawerComponents is created on the first call, and every later call reuses it.
     */
    override fun generatedComponent(): Any = drawerComponents.generatedComponent()

    /** View models of the drawer screens come from the activity component's Hilt factory. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.core.ScreenTracker.createForActivity(this, super.defaultViewModelProviderFactory)

    /** Builds the activity's component; screens override it to inject their own members. */
    open fun inject() {
        // The returned component is discarded; the call only forces the lazy ComponentManager into
        // existence.
        generatedComponent()
    }

    /**
     * Runs where the screens that don't override it call bindClickListeners(), once their binding
     * is added to the content frame; overrides call super first.
     */
    open fun setupViews() {
        // bindClickListeners reads baseBinding, so this must not run before onCreate.
        bindClickListeners()
    }

    /** Opens the navigation drawer, which sits at the end edge of activity_base. */
    open fun openDrawer() {
        (baseBinding.drawerLayout as DrawerLayout).openDrawer(GravityCompat.END)
    }

    // The search / favourite tab openers under the names the screens call them by.
    fun refresh(position: Int) = openSearchTab(position)

    /**
     * refresh and primaryAction open search, while loadMore and secondaryAction open favorites.
     * All four replace positions above 2 with 0.
     */
    fun loadMore(position: Int) = openFavoriteTab(position)

    fun primaryAction(position: Int) = openSearchTab(position)

    fun secondaryAction(position: Int) = openFavoriteTab(position)
}
