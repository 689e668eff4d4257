/*
 * Hosts the home screen inside the base drawer activity. onCreate inflates the home layout into
 * the base content frame, registers back and lifecycle callbacks, observes the main view model's
 * LiveData and starts its checks and schedulers. Most reactions go to MainActionHandler or
 * MainActivityTask objects built from this activity and an integer code, and that code selects the
 * behavior. setupTabs builds the ViewPager2 pages and TabLayout tabs from a MainTabEntity list.
 * bindClickListeners wires the buttons and fills the drawer list, and both depend on binding
 * having been set in onCreate.
 */
package com.g2.app.ui

import a5.LiveDataObserver
import a5.Title
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.fragment.app.N_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.entity.MainTabEntity
import app.entity.NavHeaderEntity
import app.feed.BaseViewModel
import app.feed.HomeViewModel2
import app.feed.HomeViewModel3
import app.home.adapter.NestedFlexAdapter
import app.decoration.GridSpacingDecoration
import app.lifecycle2.ActivityLifecycleTracker
import app.main.MainActionHandler
import app.main.MainActivityTask
import app.main.MainItemTypeResolver
import app.main.MainTabsAdapter
import app.main.TabSelectionListener
import app.presenter.PresenterCallback
import app.sync.EnumKind
import content.SeriesType as PublishStatus
import app.ui.base.BaseDrawerActivity
import app.ui.base.DrawerHost
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import h5.BoldSpan
import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.MainBinding
import v4.TrackerCallback

@AndroidEntryPoint
class MainActivity : BaseDrawerActivity(), DrawerHost {

    /**
     * Both forward the index of the page the ViewPager2 shows now, so they need binding and throw
     * UninitializedPropertyAccessException if called before onCreate assigns it.
     */
    override fun openSearch() { openSearchTab(binding.viewPager.currentItem) }
    override fun openFavorite() { openFavoriteTab(binding.viewPager.currentItem) }

    lateinit var binding: MainBinding
    /**
     * The base activity gets two different view models: HomeViewModel3 as its base view model and
     * HomeViewModel2 through getRepository.
     */
    override fun getBaseViewModel() = settingsViewModel
    override fun getRepository(): BaseViewModel = mainViewModel
    // 定义 ViewModel
    val mainViewModel: HomeViewModel2 by viewModels()
    private val settingsViewModel: HomeViewModel3 by viewModels()

    var lastBackPressTime = 0L

    // 1. 创建 BackPressedCallback
    private val backPressedCallback = N_2(this, 1)

    // 2. 注册 Lifecycle 回调
    private val lifecycleCallbacks = ActivityLifecycleTracker().apply {
        listener = TrackerCallback(23)
    }


    /**
     * Index into tabFragments; onCreate calls runTabAction(invokeCount++), which uses 0 and leaves
     * 1, so each further call moves one step and must stay below 4.
     */
    @JvmField var invokeCount = 0    //用于index索引
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) // 首先调用父类的 onCreate
        // The tracker is registered on the Application, so it receives callbacks for every
        // activity of the app until onDestroy removes it.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // Inflating with no parent drops the XML root's layout params, so addView below gives the
        // root FrameLayout's defaults of match_parent in both directions.
        val view = layoutInflater.inflate(R.layout.fragment_home, null, false)
        binding = MainBinding.bind(view) // 要求传的是 View，不是 ViewBinding

        // 4. Bind custom content to baseBinding.content
        (baseBinding.content as FrameLayout).addView(binding.root as FrameLayout);

        //设置 OnBackPressedCallback 来处理返回键
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setSwipeBackEnable(false)
        //禁用侧滑返回

        // 绑定事件
        bindClickListeners()

        // lifecycleScope is cancelled when this activity is destroyed, unlike the viewModelScope
        // jobs below, which outlive a recreation.
        lifecycleScope.launch {
            mainTabsLoader()
        }


        // Each LiveData is observed with this activity as owner, so values arrive only while it is
        // started, and the code picks the handler: 0 isShow, 5 nav, 6 error, 7 banner, 8 toast.
        mainViewModel.run {
            isShow.observe(this@MainActivity, LiveDataObserver(MainActionHandler(this@MainActivity, 0)))
            nav.observe(this@MainActivity, LiveDataObserver(MainActionHandler(this@MainActivity, 5)))
            error.observe(this@MainActivity, LiveDataObserver(MainActionHandler(this@MainActivity, 6)))
            banner.observe(this@MainActivity, LiveDataObserver(MainActionHandler(this@MainActivity, 7)))
            toast.observe(this@MainActivity, LiveDataObserver(MainActionHandler(this@MainActivity, 8)))
        }

        presenter = PresenterCallback(21, this@MainActivity)

        // 类型 1: 启动一个新的协程
        mainViewModel.viewModelScope.launch {
            mainViewModel.publicBtnCheck()
            mainViewModel.userinfoCheck()
            mainViewModel.readkeyCheck()
        }

        //Function runs
        runTabAction(invokeCount++);

        // These are separate coroutines and run concurrently; the two schedulers run on IO
        // threads.
        mainViewModel.viewModelScope.launch {
            mainViewModel.statusCoroutine()
        }
        mainViewModel.viewModelScope.launch(Dispatchers.IO) {
            mainViewModel.uploadRecordScheduler()
        }
        mainViewModel.viewModelScope.launch(Dispatchers.IO) {
            mainViewModel.vipDownloadScheduler()
        }
    }

    // 5. 销毁时注销 Lifecycle 回调
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering mirrors the registration in onCreate; otherwise the Application would keep
        // the tracker after this activity is gone.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    // 接收新 Intent 的地方
    override fun onNewIntent(intent: Intent) {
        // Both flags are checked independently, so one intent can both reload the home data and
        // rebuild the tabs.
        super.onNewIntent(intent)

        // 检查是否有需要更新用户信息的请求
        if (intent.getBooleanExtra("extra_update_user_entity", false)) {
            mainViewModel.loadHome()
        }

        // 检查是否有需要刷新主界面标签的请求
        if (intent.getBooleanExtra("extra_refresh_main_content", false)) {
            // Tabs are rebuilt only when isShow holds a value whose data is non-null; the cast is
            // unchecked, so element types are checked only when elements are read.
            mainViewModel.isShow.value?.let { holder ->
                holder.data?.let { newTabs ->
                    @Suppress("UNCHECKED_CAST")
                    setupTabs(newTabs as List<MainTabEntity>)
                }
            }


            // Each refresh launches another scheduler coroutine, and this code does not cancel any
            // earlier one.
            mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                mainViewModel.vipDownloadScheduler()
            }
        }
    }




    /**
     * Each MainActivityTask acts as a lazy initializer, so the adapter is built on the first
     * .value and then cached; bindClickListeners casts these values to BaseQuickAdapter and
     * NestedFlexAdapter.
     */
    private val tabCategories = lazy(MainActivityTask(this, 3))
    private val recordAdapter = lazy(MainActivityTask(this, 4))

    @JvmField val headerAdapter = lazy(MainActivityTask(this, 5))

    /**
     * runTabAction maps an index to a code: index 0 runs code 6, 1 runs 0, 2 runs 1 and 3 runs 2.
     */
    private val tabFragments = listOf(
        MainActivityTask(this, 6),
        MainActivityTask(this, 0),
        MainActivityTask(this, 1),
        MainActivityTask(this, 2)
    )

    // ViewPager2 适配器封装
    fun setupTabs(data: List<MainTabEntity>) {
        val tabLayout = binding.tabLayout;val viewPager = binding.viewPager
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER //禁用越界滚动效果

        // 创建 ViewPager2 适配器
        val adapter = MainTabsAdapter(this@MainActivity, supportFragmentManager, lifecycle, data)
        // 设置适配器到 ViewPager2
        viewPager.adapter = adapter
        // 确保 ViewPager2 预加载所有标签页
        viewPager.offscreenPageLimit = data.size

        // 连接 ViewPager2 和 TabLayout
        val strategy = com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        // The empty strategy gives the tabs no text; titles come from the custom views below, and
        // data[position] assumes the adapter creates exactly data.size tabs.
        com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, strategy).attach()

        // 设置自定义 Tab 视图
        val tabCount = tabLayout.tabCount
        for (position in 0 until tabCount) {
            val tab = tabLayout.getTabAt(position)
            if (tab != null) {
                val customView = LayoutInflater.from(this).inflate(R.layout.custom_tab_container, null)
                customView.findViewById<TextView>(R.id.tvTabTitle).text = data[position].title.resolve(this)
                tab.customView = customView
            }
        }

        // 动态文字样式
        tabLayout.addOnTabSelectedListener(TabSelectionListener(0, this))


        // 在所有 Tab 创建完成后，设置默认选中项
        tabLayout.getTabAt(0)?.select()
    }

    /**
     * SpannableString copies the spans already on the text, so a bold span from an earlier
     * selection survives into the next call until the unselected branch removes it.
     */
    fun updateTabStyle(tab: TabLayout.Tab) {
        val isSelected = tab.isSelected
        val styleRes = if (isSelected) R.style.TabLayoutTextStyleSelected
        else R.style.TabLayoutTextStyleNormal

        tab.customView?.findViewById<TextView>(R.id.tvTabTitle)?.let { tv ->
            tv.setTextAppearance(styleRes)

            // 选中时加粗，未选中时移除加粗 Span
            val spannable = SpannableString(tv.text)
            if (tab.isSelected) {
                spannable.setSpan(BoldSpan(), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.getSpans(0, spannable.length, BoldSpan::class.java).forEach {
                    spannable.removeSpan(it)
                }
            }
            tv.text = spannable
        }
    }


    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to 3.
     */
    fun runTabAction(index: Int) {
        tabFragments[index]()
    }

    @Suppress("unused")
    // 切换视图显示状态
   fun setContentVisible(visible: Boolean) {
        val view = binding.buttonBinding.rootView

        if (visible) {
            // 1. 设置初始状态
            view.alpha = 0f
            view.scaleX = 0.8f
            view.scaleY = 0.8f

            // 2. 执行平滑过渡动画 (alpha, scaleX, scaleY)
            view.animate()
                .alpha(1f)           // 透明度: 0 -> 1
                .scaleX(1f)          // 水平缩放: 0.8 -> 1
                .scaleY(1f)          // 垂直缩放: 0.8 -> 1
                .setDuration(250)    // 动画时长: 250ms
                .start()

            // 3. 设置视图可见
            r1_2.X(view)
        } else {
            // 隐藏视图
            r1_2.E(view);
        }
    }


    /**
     * onCreate calls this after binding is set; codes 1, 2 and 3 give each of the three views its
     * own click action.
     */
    override fun bindClickListeners() {
        super.bindClickListeners()

        r1_2.M(binding.buttonBinding.rootView, MainActionHandler(this, 1));
        r1_2.M(binding.button, MainActionHandler(this, 2));
        r1_2.M(binding.pagerBinding.first, MainActionHandler(this, 3));

        val recyclerView = binding.pagerBinding.second as RecyclerView;

        // 2. 组装嵌套 Adapter
        val concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), // isolateViewTypes = false
            tabCategories.value as BaseQuickAdapter<*, *>,         // 1. Nav抽屉展示的内容
            recordAdapter.value as NestedFlexAdapter    // 2. 观看记录展示的内容
        )
        // 1. 创建 LayoutManager（需要知道列数）
        val layoutManager = QuickGridLayoutManager(this, 2)
        // 2. 关键步骤：设置 SpanSizeLookup, 根据 SpanSize 控制item展示占比
        layoutManager.spanSizeLookup = MainItemTypeResolver(0, this)

        recyclerView.run {
            adapter = concatAdapter
            this.layoutManager = layoutManager
            addItemDecoration(GridSpacingDecoration())
        }

        // 3. 组装并提交分类数据
        val finalItems = ArrayList<Any>()
        // The list ends up with 9 items: this header, the two Hanman entries for ONE and TWO, a
        // second header, and the five kinds with a null status.
        finalItems.add(NavHeaderEntity(Title(emptyArray(), 2131952201)))
        // 取出仓库实例，触发其延迟初始化
        mainViewModel.repository.get()
        for ((kind, status) in listOf(
            Pair(EnumKind.Hanman, PublishStatus.ONE),
            Pair(EnumKind.Hanman, PublishStatus.TWO)
        )) {
            finalItems.add(HomeViewModel2.toCategoryItem(kind, status))
        }
        finalItems.add(NavHeaderEntity(Title(emptyArray(), 2131952199)))
        mainViewModel.repository.get()
        for (kind in listOf(
            EnumKind.Single,
            EnumKind.Doujinshi,
            EnumKind.Cosplay,
            EnumKind.Short,
            EnumKind.CG
        )) {
            finalItems.add(HomeViewModel2.toCategoryItem(kind, null))
        }
        (tabCategories.value as BaseQuickAdapter<*, *>).q(finalItems.toList())
        // Every call of bindClickListeners starts another parallelLoad on IO.
        mainViewModel.viewModelScope.launch(Dispatchers.IO) {
            mainViewModel.parallelLoad()
        }
    }


    // 关闭右侧抽屉
    fun closeEndDrawer(animate: Boolean = true) {
        binding.drawerLayout.closeDrawer(GravityCompat.END, animate)
    }

    // 关闭侧边栏：右侧抽屉处于打开状态时将其关闭
    override fun closeDrawer() {
        super.closeDrawer();
        // The end drawer is closed only when it is open, after the base class has done its own
        // closing.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeEndDrawer()
        }

    }


    companion object {
        /**
         * The two constants are not read within this class.
         */
        const val INDEX_DEFAULT = 0
        const val classInitMarker = 0

        /** After a drawer entry opened a list (kind 1), the drawer closes behind it. */
        @JvmStatic
        fun afterNavigation(activity: MainActivity, kind: Int) {
            if (kind == 1) activity.closeEndDrawer()
        }
    }
}
