package lists

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.g2.app.R
import com.g2.app.ui.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Screens
import app.search.tabs.banner
import app.search.tabs.bannerPager
import stub.ApiStubServer

/** The search screen, opened from the main screen's drawer entry. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    private fun openSearch(tab: Int = 2): SearchActivity {
        val main = Screens.openMain()
        // The drawer's search entry (nav_search) calls openSearchTab(2), its grid entry (nav_grid_search) 0; the main
        // screen never binds its drawer's menu listener (it doesn't collect the user, outside this area), so the
        // entry's call is made here.
        main.openSearchTab(tab)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
    }

    private fun field(a: SearchActivity): EditText = a.findViewById(R.id.search_edit)

    @Test
    fun aSearchFromTheKeyboardShowsTheFoundTitlesAndTheBannerAndBackClosesThemFirst() {
        // The stand-in stores one result banner ad (page comic_result, place carousel).
        server.catalog().getAsJsonArray("adverts").add(com.google.gson.JsonParser.parseString(
            "{\"ad_id\":60,\"app_name\":\"comic_result\",\"position\":\"carousel\",\"ad_img\":\"/ads/2.jpg\",\"avkey\":\"\",\"link\":\"/ad/60\",\"limit\":3,\"countdown\":0,\"sort\":1}"))
        val search = openSearch()
        // An empty field's search action starts no search.
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.runUntil(2) { false }
        assertTrue(search.findViewById<View>(2131362055).visibility != View.VISIBLE)
        field(search).setText("海邊")
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Screens.runUntil(20) { Screens.texts(search).contains("海邊假期 第2集") })
        val texts = Screens.show(search)
        assertTrue(texts.containsAll(listOf("「海邊」的搜尋結果", "韓漫", "單本", "視頻", "海邊假期 第1集", "海邊假期 第2集")))
        assertEquals(1, server.hits["GET /v1/search/animat"]!!.get())
        val banner = search.supportFragmentManager.fragments.filterIsInstance<app.search.tabs.TabbedSearchFragment>().single().bannerPager
        assertTrue(Screens.runUntil(5) { banner.root.isShown && banner.banner.viewPager2.adapter?.itemCount == 1 })

        // Back closes the results, the cleared field shows the kept keyword; a second back closes the screen.
        search.onBackPressedDispatcher.onBackPressed()
        Screens.runUntil(2) { false }
        field(search).setText("")
        Screens.runUntil(2) { false }
        val after = Screens.show(search)
        assertTrue(after.contains("海邊"))
        assertTrue(search.supportFragmentManager.fragments.none { it is app.search.tabs.TabbedSearchFragment })
        assertTrue(!search.isFinishing)
        search.onBackPressedDispatcher.onBackPressed()
        assertTrue(search.isFinishing)
    }

    @Test
    fun theHanmanTabFindsAKoreanComicByName() {
        val search = openSearch(0)
        field(search).setText("戀曲")
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The 韓漫 tab (the page shown) asks for type 4 (EnumKind.Hanman): the Korean comic found by its name.
        val page = { search.supportFragmentManager.fragments.filterIsInstance<app.search.tabs.TabbedSearchFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<app.ui.browse.ComicListPage>()?.firstOrNull { it.isResumed } }
        assertTrue(Screens.runUntil(20) { page()?.adapter?.items.orEmpty().any { it is app.entity.CoverEntity } })
        assertEquals(listOf("辦公室戀曲"), page()!!.adapter.items.mapNotNull { (it as? app.entity.CoverEntity)?.title })
        assertTrue(Screens.show(search).containsAll(listOf("「戀曲」的搜尋結果", "韓漫", "辦公室戀曲")))
    }

    /** The row of the shown list whose text is [text]. */
    private fun row(a: SearchActivity, text: String): ViewGroup {
        val list = a.findViewById<androidx.recyclerview.widget.RecyclerView>(2131362567)
        for (i in 0 until list.childCount) {
            val r = list.getChildAt(i) as ViewGroup
            if ((r.getChildAt(0) as android.widget.TextView).text == text) return r
        }
        error("no row $text in ${Screens.texts(a)}")
    }

    @Test
    fun theLastFiveKeywordsAreKeptShownOnAnEmptyFieldAndOneCanBeDeletedOrSearchedAgain() {
        val search = openSearch()
        for (k in listOf("夏日", "奇幻", "冒險", "都會", "夜晚", "校園")) {
            field(search).setText(k)
            field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            Screens.runUntil(1) { false }
        }
        search.onBackPressedDispatcher.onBackPressed()
        field(search).setText("")
        Screens.runUntil(2) { false }
        val shown = Screens.show(search)
        assertEquals(listOf("最近搜尋", "校園", "夜晚", "都會", "冒險", "奇幻"), shown.dropWhile { it != "最近搜尋" })

        // The delete button of one keyword removes it from the list and from the stored history.
        row(search, "都會").getChildAt(1).performClick()
        Screens.runUntil(2) { false }
        assertEquals(listOf("最近搜尋", "校園", "夜晚", "冒險", "奇幻"), Screens.show(search).dropWhile { it != "最近搜尋" })
        val prefs = search.getSharedPreferences(search.packageName + "_preferences", 0)
        assertEquals("[\"校園\",\"夜晚\",\"冒險\",\"奇幻\"]", prefs.getString("prefs_search_history", null))

        // A tap on a kept keyword searches it again.
        row(search, "奇幻").performClick()
        assertTrue(Screens.runUntil(20) { Screens.texts(search).contains("魔法少女 第2集") })
    }
    @Test
    fun theFloatingButtonOpensThePlansAndTypingShowsTheSuggestedTitles() {
        val search = openSearch()
        // The floating button takes the plan icon of the stand-in's app info and opens the plans.
        val fab = search.findViewById<View>(2131362609)
        assertTrue(Screens.runUntil(10) { fab.hasOnClickListeners() })
        fab.performClick()
        val plan = shadowOf(search).nextStartedActivity
        assertEquals(com.g2.app.ui.plan.PlanActivity::class.java.name, plan.component!!.className)
        assertEquals("懸浮按鈕", plan.getStringExtra("level_up_from"))

        // Typing asks both autocompletes: the comic and video titles, then the typed keyword to search.
        field(search).setText("日常")
        assertTrue(Screens.runUntil(20) { Screens.texts(search).contains("校園物語") })
        assertEquals(listOf("漫畫", "咖啡店日常", "視頻", "海邊假期", "校園物語", "日常"), Screens.show(search).dropWhile { it != "漫畫" })
        assertEquals(1, server.hits["GET /v1/search/animat/autocomplete"]!!.get())
        row(search, "海邊假期").performClick()
        val video = shadowOf(search).nextStartedActivity
        assertEquals(com.g2.app.ui.video.VideoActivity::class.java.name, video.component!!.className)
        assertEquals(201, (video.getSerializableExtra("video_data") as app.data.model.MediaData).id)
    }
}
