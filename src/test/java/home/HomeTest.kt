package home

import android.provider.Settings
import android.view.View
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.entity.ActionMore
import app.entity.CoverEntity
import app.entity.HeaderEntity
import app.favorite2.ComicListFragment
import com.g2.app.R
import com.g2.app.ui.MainActivity
import com.g2.app.ui.list.ListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Screens
import stub.ApiStubServer

/** The main screen's home tabs and drawer, used as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    private fun hits(key: String) = server.hits[key]?.get() ?: 0

    /** The row at adapter position [pos] of [list], scrolled into view. */
    private fun row(list: RecyclerView, pos: Int): View {
        list.scrollToPosition(pos)
        assertTrue(Screens.runUntil(10) { list.findViewHolderForAdapterPosition(pos) != null })
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Lets the main looper's clock run on (the refresh layout's animations and delays). */
    private fun passTime(seconds: Int = 2) = repeat(seconds * 10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    /** Lets the drawer's slide run to its end (the draw passes that move it don't run here). */
    private fun settle(main: MainActivity) = repeat(20) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        main.binding.drawerLayout.computeScroll()
    }

    /** The comic ids in the local favourites table (of the database the app's store writes). */
    private fun favoriteIds(store: favorites.db.FavoriteStore): List<Int> =
        store.dao.database.openHelper.readableDatabase.query("SELECT comic_id FROM favorite").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }

    @Test
    fun koreanHomeMoreOpensItsListsTheToggleStoresAFavouriteFooterLinksOpenAndAPullReloads() {
        // The stand-in stores one ad for the slots between the home's sections (page kr_index, place banner).
        server.catalog().getAsJsonArray("adverts").add(com.google.gson.JsonParser.parseString(
            "{\"ad_id\":62,\"app_name\":\"kr_index\",\"position\":\"banner\",\"ad_img\":\"/ads/2.jpg\",\"avkey\":\"\",\"link\":\"/ad/62\",\"limit\":3,\"countdown\":0,\"sort\":1}"))
        val main = Screens.openMain()
        assertTrue(Screens.runUntil(30) { Screens.texts(main).contains("夜班日誌") })
        val home = main.supportFragmentManager.fragments.filterIsInstance<ComicListFragment>().single()
        val list = home.binding.recyclerView
        val items = home.contentAdapter.items
        val offset = home.bannerAdapter.itemCount
        fun more(type: String): android.content.Intent {
            val at = items.indexOfFirst { it is HeaderEntity && (it.action as? ActionMore)?.type == type }
            assertTrue("no $type header", at >= 0)
            val r = row(list, offset + at)
            r.findViewById<View>(R.id.home_header_more).performClick()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(ListActivity::class.java.name, next.component!!.className)
            return next
        }
        assertEquals("new", more("new").getStringExtra("list_type"))
        assertEquals("end", more("end").getStringExtra("list_type"))
        val category = more("category")
        val first = server.catalog().getAsJsonArray("categories")[0].asJsonObject
        assertEquals(first["id"].asInt, category.getIntExtra("category_id", -1))
        assertEquals(first["title"].asString, category.getStringExtra("category_keyword"))
        // The list screen opens on it with the category's comics (辦公室戀曲 is in 戀愛).
        val categoryList = org.robolectric.Robolectric.buildActivity(ListActivity::class.java, category).setup().get()
        assertTrue(Screens.runUntil(20) { Screens.texts(categoryList).contains("辦公室戀曲") })

        // The ad after the first section shows and a tap opens its link.
        val ad = items.indexOfFirst { it is app.entity.LandscapeAdEntity }
        assertTrue(ad > 0)
        row(list, offset + ad).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("/ad/62"))

        // A cover's favourite toggle stores the comic in the local favourites and the row takes the state.
        val at = items.indexOfFirst { it is CoverEntity }
        val cover = items[at] as CoverEntity
        row(list, offset + at).findViewById<ToggleButton>(R.id.btnFav).performClick()
        val store = home.viewModel.favoriteRepo as favorites.db.FavoriteStore
        assertTrue(Screens.runUntil(10) { favoriteIds(store).contains(cover.id) })
        assertTrue(Screens.runUntil(5) { (home.contentAdapter.items[at] as CoverEntity).isFavorite })
        assertTrue(row(list, offset + at).findViewById<ToggleButton>(R.id.btnFav).isChecked)

        // The footer's links: the support mail (with the stand-in's address) and the link open outside.
        val footer = row(list, list.adapter!!.itemCount - 1)
        footer.findViewById<View>(R.id.list_header_action_1).performClick()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.action)
        val appInfo = server.catalog().getAsJsonObject("appinfo")
        assertEquals(appInfo["service.mail"].asString, mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)!!.single())
        footer.findViewById<View>(R.id.list_header_action_2).performClick()
        val link = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.endsWith(appInfo["cooperate.telegram"].asString))

        // A pull loads the home again from the stand-in.
        val asked = hits("GET /v2/comic/index")
        home.binding.refreshLayout.autoRefresh()
        passTime()
        assertTrue(Screens.runUntil(30) { hits("GET /v2/comic/index") > asked })
        Screens.show(main)
    }

    @Test
    fun koreanHomeShowsTheRegionsBannerAboveItsSectionsAndItsFeaturedAdsBelowEachOpeningItsAd() {
        // An image still encrypted does not decode.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false)
        val main = Screens.openMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<ComicListFragment>().single()
        // The stand-in's kr_index carousel ad (22) heads the list, its bottom ad (23) is above the footer.
        assertTrue(Screens.runUntil(30) { home.bannerAdapter.itemCount == 1 && home.featuredAdapter.itemCount == 1 })
        val list = home.binding.recyclerView
        fun link(id: Int) = server.catalog().getAsJsonArray("adverts").map { it.asJsonObject }.first { it["ad_id"].asInt == id }["link"].asString
        val banner = row(list, 0)
        assertTrue(Screens.runUntil(10) { (banner.findViewById<android.widget.ImageView>(R.id.homeBannerImage).drawable) is android.graphics.drawable.BitmapDrawable })
        banner.performClick()
        assertEquals(link(22), shadowOf(main).nextStartedActivity.dataString)
        val featured = row(list, list.adapter!!.itemCount - 2)
        assertTrue(Screens.runUntil(10) { ((featured as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView).drawable is android.graphics.drawable.BitmapDrawable })
        featured.performClick()
        assertEquals(link(23), shadowOf(main).nextStartedActivity.dataString)
    }

    /** The texts shown under [root]. */
    private fun textsUnder(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is android.widget.TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    @Test
    fun japaneseHomeTabShowsItsSectionsFromTheStandIn() {
        val main = Screens.openMain()
        main.binding.tabLayout.getTabAt(1)!!.select()
        val jp = main.supportFragmentManager.fragments.filterIsInstance<app.favorite2.ComicListFragment2>().single()
        // The stand-in's comics that are not Korean (type 4, EnumKind.Hanman).
        val names = server.catalog().getAsJsonArray("comics").map { it.asJsonObject }
            .filter { it["type"].asInt != 4 }.map { it["name"].asString }
        assertTrue(Screens.runUntil(30) { textsUnder(jp.binding.recyclerView).any { it in names } })
        assertTrue(jp.contentAdapter.items.none { it is CoverEntity && it.title == "夜班日誌" && it.data.type == 4 })
    }

    @Test
    fun drawerRowsShortcutsAndMenuOpenTheirScreensAndShowTheUser() {
        // A user who has bought a plan (the test's own call) starts the app again: the drawer offers signing out.
        Screens.openMain()
        server.setVip(1001, true)
        val main = Screens.openMain()
        main.binding.button.performClick()
        settle(main)
        assertTrue(main.binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.END))
        val drawer = main.binding.pagerBinding.second as RecyclerView
        fun open(text: String): android.content.Intent {
            var found: View? = null
            val ok = Screens.runUntil(20) {
                found = (0 until drawer.adapter!!.itemCount).asSequence().mapNotNull { i ->
                    val views = ArrayList<View>()
                    row(drawer, i).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
                    views.firstOrNull { (it as android.widget.TextView).text.toString() == text }
                }.firstOrNull()
                found != null
            }
            assertTrue("no drawer row $text", ok)
            var clickable = found
            while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
            clickable!!.performClick()
            return shadowOf(main).nextStartedActivity
        }
        // A category row (the Korean ongoing list) and a classic list from the stand-in.
        val category = open(textsUnder(row(drawer, 1)).first())
        assertEquals(ListActivity::class.java.name, category.component!!.className)
        assertEquals("type", category.getStringExtra("list_type"))
        val classic = server.catalog().getAsJsonArray("classics")[0].asJsonObject
        val classicList = open(classic["title"].asString)
        assertEquals("classic", classicList.getStringExtra("list_type"))
        assertEquals(classic["id"].asInt, classicList.getIntExtra("classic_id", -1))

        // Toolbar shortcuts.
        val tabs = main.baseBinding.toolbarTabs as ui.binding.AccountTabsBinding
        (tabs.accountImage as View).performClick()
        assertEquals(com.g2.app.ui.account.AccountActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        (tabs.historyButton as View).performClick()
        val member = shadowOf(main).nextStartedActivity
        assertEquals(com.g2.app.ui.member.MemberActivity::class.java.name, member.component!!.className)
        assertEquals(1, member.getIntExtra("tab_position", -1))

        // The drawer menu.
        val nav = main.baseBinding.navView as com.google.android.material.navigation.NavigationView
        nav.menu.performIdentifierAction(R.id.nav_archive, 0)
        val plan = shadowOf(main).nextStartedActivity
        assertEquals(com.g2.app.ui.plan.PlanActivity::class.java.name, plan.component!!.className)
        assertEquals("menu", plan.getStringExtra("level_up_from"))
        nav.menu.performIdentifierAction(R.id.nav_feed_back, 0)
        assertEquals("mailto:feedback@mail.example", shadowOf(main).nextStartedActivity.dataString)

        // The user state: a guest (not signed in) shows the id and the version text.
        val header = nav.getHeaderView(0)
        assertTrue(Screens.runUntil(10) { header.findViewById<android.widget.TextView>(R.id.tvMailOrId).text.isNotBlank() })
        assertEquals("版本 1.1.3-17", nav.findViewById<android.widget.TextView>(R.id.tvVersionName).text.toString())
        // The account sync asks the stand-in for the account: the plan ended meanwhile, so the main screen starts
        // again to show the new account state.
        val asked = hits("GET /v1/user/info")
        server.setVip(1001, false)
        header.findViewById<View>(R.id.menu_search).performClick()
        assertTrue(Screens.runUntil(20) { hits("GET /v1/user/info") > asked })
        var synced: android.content.Intent? = null
        assertTrue(Screens.runUntil(10) { synced = shadowOf(main).nextStartedActivity; synced != null })
        assertTrue(synced!!.component!!.className == MainActivity::class.java.name && synced!!.getBooleanExtra("extra_update_user_entity", false))
        // The account button labelled SIGN OUT (the stored user has bought before) signs out: the user's
        // stored stamps go and the main screen starts again with both refresh extras.
        val prefs = main.getSharedPreferences("${main.packageName}_preferences", android.content.Context.MODE_PRIVATE)
        prefs.edit().putString("prefs_search_history", "[\"魔法\"]").commit()
        val accountButton = header.findViewById<android.widget.Button>(R.id.createAccBtn)
        assertEquals("SIGN OUT", accountButton.text.toString())
        accountButton.performClick()
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue((restart.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
        assertTrue(restart.getBooleanExtra("extra_update_user_entity", false) && restart.getBooleanExtra("extra_refresh_main_content", false))
        assertTrue(!prefs.contains("prefs_search_history"))
    }

    /** Taps the button labelled [label] on the dialog shown last. */
    private fun tapDialog(label: String) {
        val views = ArrayList<View>()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT)
        views.first().performClick()
    }

    @Test
    fun theVipHourPromoThenTheNewsShowThenTheDrawerHintOnceAndBackTwiceExits() {
        server.catalog().getAsJsonObject("appinfo").addProperty("new_user.vip_hour", "2")
        val main = Screens.openMain()
        assertTrue(Screens.runUntil(30) { Screens.dialogTexts().contains(main.getString(R.string.tip_ad_free)) })
        tapDialog(main.getString(R.string.confirm))
        val news = server.catalog().getAsJsonObject("news")
        assertTrue(Screens.runUntil(30) { Screens.dialogTexts().contains(news["message"].asString) })
        tapDialog(news["right_button"].asString)
        // Once the news is closed, the drawer hint opens the drawer, and only the first time.
        assertTrue(Screens.runUntil(10) { settle(main); main.binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.END) })
        val prefs = main.getSharedPreferences("${main.packageName}_preferences", android.content.Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("pref_drawer_nav_hint", false))

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(!main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun webPageLoadsItsAddressAndSendsOffHostLinksOut() {
        val url = server.origin() + "/notice"
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), com.g2.app.ui.favorite.WebContentActivity::class.java)
            .putExtra("web_title", "最新公告").putExtra("web_url", url)
        val page = org.robolectric.Robolectric.buildActivity(com.g2.app.ui.favorite.WebContentActivity::class.java, intent).setup().get()
        Screens.runUntil(5) { false }
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<app.favorite2.WebPageFragment>().single()
        val web = fragment.requireView() as android.webkit.WebView
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        fun request(to: String) = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(to)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val client = shadowOf(web).webViewClient
        // A link on the page's own host stays in the page; one to another host opens outside.
        assertEquals(false, client.shouldOverrideUrlLoading(web, request(url.replace("/notice", "/share"))))
        assertEquals(true, client.shouldOverrideUrlLoading(web, request("https://elsewhere.example/x")))
        val out = shadowOf(page).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, out.action)
        assertEquals("https://elsewhere.example/x", out.dataString)
    }

    @Test
    fun videoHomeTabShowsTheStandInsVideosAndRowsACardOpensAndKeepsItsVideoTheFooterLinksOpenAndAPullAsksAgain() {
        val main = Screens.openMain()
        main.binding.tabLayout.getTabAt(2)!!.select()
        val video = main.supportFragmentManager.fragments.filterIsInstance<app.favorite2.HomeFragment>().single()
        val names = server.catalog().getAsJsonArray("videos").map { it.asJsonObject["name"].asString }
        val list = video.binding.recyclerView
        assertTrue(Screens.runUntil(30) { textsUnder(list).any { it in names } })

        // The rows around the grid: the stand-in's animat_index carousel ad (40), its bottom ad (41) and the contact footer.
        val (top, grid, mid, bottom) = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.map { it as com.chad.library.adapter4.BaseQuickAdapter<*, *> }
        assertTrue(Screens.runUntil(10) { top.itemCount == 1 && mid.itemCount == 1 && bottom.itemCount == 1 })
        fun link(id: Int) = server.catalog().getAsJsonArray("adverts").map { it.asJsonObject }.first { it["ad_id"].asInt == id }["link"].asString
        assertEquals(link(40), ((top.items[0] as app.entity.BannerAdEntity).items[0] as com.g2.app.data.entity.ImageAdEntity).link)
        assertEquals(link(41), (mid.items[0] as app.entity.FooterAdEntity).items[0].link)
        val header = row(list, 0)
        assertTrue(Screens.runUntil(10) { header.findViewById<android.widget.ImageView>(R.id.videoAdImage).drawable is android.graphics.drawable.BitmapDrawable })
        val footer = row(list, list.adapter!!.itemCount - 1)
        footer.findViewById<View>(R.id.list_header_action_1).performClick()
        val appInfo = server.catalog().getAsJsonObject("appinfo")
        assertEquals(appInfo["service.mail"].asString, shadowOf(main).nextStartedActivity.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)!!.single())
        footer.findViewById<View>(R.id.list_header_action_2).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith(appInfo["cooperate.telegram"].asString))

        // A card's favourite toggle stores the video (server and Room) and the card takes the state.
        val at = grid.items.indexOfFirst { (it as? app.entity.VideoItem)?.title == "校園物語 第1集" }
        val item = grid.items[at] as app.entity.VideoItem
        assertTrue(!item.isFavorite)
        row(list, 1 + at).findViewById<ToggleButton>(R.id.btnFav).performClick()
        val db = (video.viewModel.favoriteRepo as favorites.db.VideoFavoriteStore).dao.database.openHelper.readableDatabase
        fun stored() = db.query("SELECT video_id FROM video_favorite").use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
        assertTrue(Screens.runUntil(10) { hits("PUT /v1/animat/favorite/206") == 1 && stored() == listOf(206) })
        assertTrue(Screens.runUntil(5) { item.isFavorite && row(list, 1 + at).findViewById<ToggleButton>(R.id.btnFav).isChecked })

        // A card tap opens the video screen on that video, which plays it from the stand-in.
        row(list, 1 + at).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(com.g2.app.ui.video.VideoActivity::class.java.name, open.component!!.className)
        val player = org.robolectric.Robolectric.buildActivity(com.g2.app.ui.video.VideoActivity::class.java, open).setup().get()
        assertTrue(Screens.runUntil(20) { hits("GET /stream/206") == 1 && Screens.texts(player).contains("校園物語 第1集") })

        val asked = hits("GET /v1/animat/index")
        video.binding.refreshLayout.autoRefresh()
        passTime()
        assertTrue(Screens.runUntil(30) { hits("GET /v1/animat/index") > asked })
        // The load's end stops the pull's spinner.
        assertTrue(Screens.runUntil(10) { video.binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
    }

    @Test
    fun theVideoHomePulledOfflineKeepsItsGrid() {
        val main = Screens.openMain()
        main.binding.tabLayout.getTabAt(2)!!.select()
        val video = main.supportFragmentManager.fragments.filterIsInstance<app.favorite2.HomeFragment>().single()
        val names = server.catalog().getAsJsonArray("videos").map { it.asJsonObject["name"].asString }
        val list = video.binding.recyclerView
        assertTrue(Screens.runUntil(30) { textsUnder(list).any { it in names } })

        // A pull with the server gone lets no failure escape to the main thread (Android would end the app).
        val escaped = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> escaped += e }
        server.stop()
        video.binding.refreshLayout.autoRefresh()
        passTime()
        Screens.runUntil(15) { escaped.isNotEmpty() }
        thread.uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), escaped)
        assertTrue(textsUnder(list).any { it in names })
    }
}
