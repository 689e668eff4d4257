package lists

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sync.DataType
import com.g2.app.ui.list.ListActivity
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
import stub.ApiStubServer

/** The list screen: a video tag list and a comic classic list, each opened with its caller's intent. */
@RunWith(RobolectricTestRunner::class)
class ListScreenTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    private fun recyclers(v: View, out: MutableList<RecyclerView> = ArrayList()): List<RecyclerView> {
        if (v is RecyclerView && v.isShown) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) recyclers(v.getChildAt(i), out)
        return out
    }

    @Test
    fun aTagListShowsTheTaggedTitlesTheSecondTabByViewsAndATapOpensOne() {
        val main = Screens.openMain()
        // The caller (the video screen's tag, VideoItemClickHandler kind 0) is outside this area: its intent, with
        // its video data type (SyncType.VIDEO, which exists nowhere) as the data type the list screen reads as
        // videos (SERIES, layout 2).
        val intent = Intent(main, ListActivity::class.java)
            .putExtra("data_type", DataType.SERIES).putExtra("list_type", "tag").putExtra("tag_keyword", "日常")
        val list = Robolectric.buildActivity(ListActivity::class.java, intent).setup().get()
        Screens.runUntil(20) { Screens.texts(list).contains("校園物語 第1集") }
        val texts = Screens.show(list)
        assertTrue(texts.containsAll(listOf("最新", "熱門", "海邊假期 第1集", "海邊假期 第2集", "校園物語 第1集", "收藏系列")))
        // One page holds all three, so the list asks once (no load-more past the last page).
        assertEquals(1, server.hits["GET /v1/animat/tag/search"]!!.get())

        // A pull on the list asks the stand-in again.
        val refresh = find(list.window.decorView) { it is com.scwang.smart.refresh.layout.SmartRefreshLayout && it.isShown } as com.scwang.smart.refresh.layout.SmartRefreshLayout
        refresh.autoRefresh()
        assertTrue(Screens.runUntil(10) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            server.hits["GET /v1/animat/tag/search"]!!.get() == 2
        })

        // The "熱門" tab lists them again by views.
        assertEquals("校園物語 第1集", shownTitles(list).first())
        list.findViewById<com.google.android.material.tabs.TabLayout>(com.g2.app.R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(Screens.runUntil(10) { server.hits["GET /v1/animat/tag/search"]!!.get() == 3 && shownTitles(list).size == 3 })
        assertEquals(listOf("海邊假期 第1集", "海邊假期 第2集", "校園物語 第1集"), shownTitles(list))

        // A tap on a title opens its video.
        rowOf(find(list.window.decorView) { it is android.widget.TextView && it.text == "校園物語 第1集" }!!).performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(com.g2.app.ui.video.VideoActivity::class.java.name, next.component!!.className)
        assertEquals(206, (next.getSerializableExtra("video_data") as app.data.model.MediaData).id)
    }

    @Test
    fun aClassicListShowsItsComicsAndATapOpensTheDetail() {
        val main = Screens.openMain()
        // The drawer's classic row (ListItemClickListener kind 0) is not tappable on the main screen yet (outside
        // this area): its exact intent.
        val intent = Intent(main, ListActivity::class.java).putExtra("data_type", app.sync.SyncDataType.COMIC)
            .putExtra("list_type", "classic").putExtra("classic_id", 1).putExtra("classic_keyword", "經典韓漫")
            .putExtra("comic_type", app.sync.EnumKind.Hanman)
        val list = Robolectric.buildActivity(ListActivity::class.java, intent).setup().get()
        assertTrue(Screens.runUntil(20) { Screens.texts(list).contains("夜班日誌") })
        val texts = Screens.show(list)
        assertTrue(texts.containsAll(listOf("辦公室戀曲", "魔法學園", "夜班日誌")))
        assertTrue(!texts.contains("初雪之約"))
        assertEquals(1, server.hits["GET /v1/comic/classic/1"]?.get())

        rowOf(find(list.window.decorView) { it is android.widget.TextView && it.text == "魔法學園" }!!).performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(com.g2.app.ui.intro.IntroActivity::class.java.name, next.component!!.className)
        assertEquals(102, (next.getSerializableExtra("comic_data") as app.data.model.Comic).id)

        // A cover's favourite toggle stores the comic in the local favourites and the row takes the state.
        val night = rowOf(find(list.window.decorView) { it is android.widget.TextView && it.text == "夜班日誌" }!!)
        night.findViewById<android.widget.ToggleButton>(com.g2.app.R.id.btnFav).performClick()
        val page = list.supportFragmentManager.fragments.filterIsInstance<app.ui.browse.ComicListPage>().first { it.isResumed }
        val store = page.viewModel.favoriteRepo as favorites.db.FavoriteStore
        assertTrue(Screens.runUntil(10) {
            store.dao.database.openHelper.readableDatabase.query("SELECT comic_id FROM favorite").use { c -> c.moveToNext() && c.getInt(0) == 103 }
        })
        assertTrue(Screens.runUntil(5) { (page.adapter.items.first { it is app.entity.CoverEntity && it.id == 103 } as app.entity.CoverEntity).isFavorite })

        // A pull asks the stand-in again and the page shows its comics once each.
        (find(list.window.decorView) { it is com.scwang.smart.refresh.layout.SmartRefreshLayout && it.isShown } as com.scwang.smart.refresh.layout.SmartRefreshLayout).autoRefresh()
        assertTrue(Screens.runUntil(10) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            server.hits["GET /v1/comic/classic/1"]!!.get() == 2
        })
        Screens.runUntil(2) { false }
        assertEquals(listOf("夜班日誌", "辦公室戀曲", "魔法學園"), shownTitles(list) { it in listOf("夜班日誌", "辦公室戀曲", "魔法學園") })
    }

    /** The titles of the list page shown (the resumed one), in order. */
    private fun shownTitles(list: ListActivity, isTitle: (String) -> Boolean = { it.contains("第") }): List<String> {
        val page = list.supportFragmentManager.fragments.firstOrNull { it.isResumed && (it is app.ui.browse.ListFragment || it is app.ui.browse.ComicListPage) } ?: return emptyList()
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is android.widget.TextView && isTitle(v.text.toString())) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        page.view?.let { walk(it) }
        return out
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The list row holding [v]. */
    private fun rowOf(v: View): View = if (v.parent is RecyclerView) v else rowOf(v.parent as View)
}
