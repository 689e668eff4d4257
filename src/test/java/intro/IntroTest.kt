package introtests

import android.content.Intent
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.g2.app.R
import com.g2.app.ui.MainActivity
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.list.ListActivity
import com.g2.app.ui.reader.StreamReaderActivity
import com.g2.app.ui.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Screens
import start.Screens.runUntil
import start.Screens.tap
import start.Screens.texts
import stub.ApiStubServer

/** The comic detail as the home opens it: a cover tapped in the Korean home's strip. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the home lays out its ranking strip without scrolling.
@Config(qualifiers = "h1600dp")
class IntroTest {
    private lateinit var server: ApiStubServer
    private lateinit var main: MainActivity

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    private fun comic(id: Int) = server.catalog().getAsJsonArray("comics").map { it.asJsonObject }.first { it.get("id").asInt == id }

    /** Opens the detail of the cover [title] tapped on the home, loaded. */
    private fun openIntro(title: String, meanwhile: () -> Unit = {}): IntroActivity {
        main = Screens.openMain()
        assertTrue(runUntil(30) { texts(main).contains(title) })
        meanwhile()
        tap(main.window.decorView, title)
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intent.component!!.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        assertTrue(runUntil(30) { texts(intro).contains("猜你喜歡") })
        return intro
    }

    /** Opens the detail of [title] again from the home opened before (or from a detail's related comics). */
    private fun reopen(title: String, from: android.app.Activity = main): IntroActivity {
        tap(from.window.decorView, title)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertTrue(runUntil(30) { texts(intro).contains("猜你喜歡") })
        return intro
    }

    private fun dialog(): List<String> { runUntil(1) { false }; return Screens.dialogTexts() }

    private fun chips(intro: IntroActivity): List<String> {
        val t = texts(intro)
        return t.subList(t.indexOf("倒序") + 1, t.indexOfFirst { it.contains("時") && it.contains("秒") })
    }

    private fun next(from: android.app.Activity): Intent? { var i: Intent? = null; runUntil(5) { i = shadowOf(from).nextStartedActivity; i != null }; return i }

    /** The comic ids in Room's `favorite` table, read through the app's own database. */
    private fun favoriteRows(intro: IntroActivity): List<Int> {
        val db = ((intro.historyViewModel.favoriteRepo as favorites.db.FavoriteStore).dao.database).openHelper.readableDatabase
        db.query("SELECT comic_id FROM favorite").use { c -> return generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
    }

    @Test
    fun aCoverOpensItsDetailWithHeaderChaptersAndRelatedComics() {
        val intro = openIntro("辦公室戀曲")
        val texts = Screens.show(intro)
        // Header from the summary, chapter chips from the directory, related comics from samelike. A Korean comic
        // (type 4, 韓漫) shows its authors, its status, the chapter count and numbered chips.
        assertTrue(texts.containsAll(listOf("辦公室戀曲", "金作家", "連載中", "오피스 로맨스", "5400", "2026/12/14", "戀愛", "職場", "收藏", "開始閱讀", "共 4 話")))
        assertEquals(listOf("1", "2", "3", "4"), chips(intro))
        assertTrue(texts.containsAll(listOf("猜你喜歡", "咖啡店日常", "上班族筆記", "夜班日誌", "初雪之約")))
        for (call in listOf("summary", "directory", "samelike")) assertEquals(1, server.hits["GET /v1/comic/$call/101"]?.get())

        // Without the comic extra only the dialog the code gives comes, and nothing is loaded.
        Robolectric.buildActivity(IntroActivity::class.java, Intent(main, IntroActivity::class.java)).setup()
        assertEquals(listOf("發生錯誤", "伺服器忙碌中，請稍後再試", "確定"), dialog())
        assertEquals(1, server.hits["GET /v1/comic/summary/101"]?.get())
    }

    @Test
    fun theFavouriteToggleAddsAndRemovesTheComicOnTheServerAndInRoom() {
        val intro = openIntro("辦公室戀曲")
        val toggle = intro.findViewById<CompoundButton>(R.id.intro_favorite_toggle)
        assertFalse(toggle.isChecked)
        toggle.performClick()
        assertTrue(runUntil(10) { server.hits["PUT /v1/comic/favorite/101"] != null && favoriteRows(intro) == listOf(101) })

        // Opened again, the stand-in's summary shows it favourited; unchecking removes it on both sides.
        val again = reopen("辦公室戀曲")
        val toggle2 = again.findViewById<CompoundButton>(R.id.intro_favorite_toggle)
        assertTrue(toggle2.isChecked)
        toggle2.performClick()
        assertTrue(runUntil(10) { server.hits["DELETE /v1/comic/favorite"] != null && favoriteRows(again).isEmpty() })
        assertFalse(reopen("辦公室戀曲").findViewById<CompoundButton>(R.id.intro_favorite_toggle).isChecked)
    }

    @Test
    fun aChapterChipOrTheReadButtonOpensTheReaderAndALockedChapterTheUnlockDialog() {
        val intro = openIntro("辦公室戀曲")
        tap(intro.window.decorView, "2")
        val reader = next(intro)!!
        assertEquals(StreamReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(10102, reader.getIntExtra("extra_comic_id", 0))
        assertEquals(4, (reader.getSerializableExtra("extra_chapter_list") as List<*>).size)
        assertEquals(101, (reader.getSerializableExtra("extra_comic_intro") as app.entity.IntroEntity).id)

        // Chapter 3 is locked for an unpaid user, and so is the last one the read button opens: the unlock dialog instead.
        tap(intro.window.decorView, "3")
        assertEquals(listOf("溫馨提示", "確定要執行此操作嗎？", "取消", "確認"), dialog())
        assertEquals(null, next(intro))
        // Its confirm opens the plans, the popup named as where the offer came from.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "確認")
        val plan = next(intro)!!
        assertEquals("com.g2.app.ui.plan.PlanActivity", plan.component!!.className)
        assertEquals("搶先看彈窗", plan.getStringExtra("level_up_from"))
        tap(intro.window.decorView, "開始閱讀")
        assertEquals(null, next(intro))

        // A paid user's read button opens the last chapter.
        server.setVip(1001, true)
        val paid = reopen("辦公室戀曲")
        tap(paid.window.decorView, "開始閱讀")
        assertEquals(10104, next(paid)!!.getIntExtra("extra_comic_id", 0))

        // Once chapter 2 was read (the history the reader stores), the button continues there.
        kotlinx.coroutines.runBlocking { paid.historyViewModel.historyRepo.get().saveHistory(app.history.HistoryEntity(0, System.currentTimeMillis(), "kr-office-love", 10102, 1)) }
        val read = reopen("辦公室戀曲")
        tap(read.window.decorView, "繼續閱讀")
        assertEquals(10102, next(read)!!.getIntExtra("extra_comic_id", 0))
    }

    @Test
    fun aLongListShowsAllOnDemandAndTheReverseBoxReversesIt() {
        // A Korean comic of 14 chapters by the time its detail opens: 8, a gap and the last 3, until "show all".
        val intro = openIntro("辦公室戀曲") {
            val chapters = comic(101).getAsJsonArray("chapters")
            for (i in 5..14) chapters.add(com.google.gson.JsonObject().apply { addProperty("id", 10100 + i); addProperty("pages", 1) })
        }
        assertEquals(listOf("1", "2", "3", "4", "5", "6", "7", "8", "…", "12", "13", "14", "顯示全部章節"), chips(intro))
        intro.findViewById<View>(R.id.intro_show_all).performClick()
        runUntil(2) { false }
        assertEquals((1..14).map { "$it" }, chips(intro))
        intro.findViewById<View>(R.id.intro_reverse_order).performClick()
        runUntil(2) { false }
        assertEquals((14 downTo 1).map { "$it" }, chips(intro))
    }

    @Test
    fun twoChaptersLoseTheSectionHeaderAndOneChapterTheWholeSection() {
        // Single volumes (type 1) from a Korean comic's related ones: 咖啡店日常 has two chapters, 上班族筆記 one.
        comic(109).getAsJsonArray("chapters").remove(1)
        val korean = openIntro("辦公室戀曲")
        val two = reopen("咖啡店日常", korean)
        assertTrue(texts(two).containsAll(listOf("單本", "第 1 話", "第 2 話")))
        assertFalse(texts(two).contains("倒序"))
        assertFalse(texts(two).contains("章節"))
        val one = reopen("上班族筆記", korean)
        assertFalse(texts(one).contains("第 1 話"))
        assertFalse(texts(one).contains("章節"))
    }

    @Test
    fun tagStatusAuthorLinkAndRelatedTapsOpenTheirScreens() {
        val intro = openIntro("辦公室戀曲")
        tap(intro.window.decorView, "職場")
        val tag = next(intro)!!
        assertEquals(ListActivity::class.java.name, tag.component!!.className)
        assertEquals("職場", tag.getStringExtra("tag_keyword"))

        intro.findViewById<View>(R.id.intro_status).performClick()
        val status = next(intro)!!
        assertEquals(ListActivity::class.java.name, status.component!!.className)
        assertEquals("type", status.getStringExtra("list_type"))

        for ((id, name) in listOf(R.id.intro_authors to "金作家", R.id.intro_links to "오피스 로맨스")) {
            val view = intro.findViewById<TextView>(id)
            (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).first().onClick(view)
            val search = next(intro)!!
            assertEquals(SearchActivity::class.java.name, search.component!!.className)
            assertEquals(name, search.getStringExtra("extra_search_keyword"))
        }

        tap(intro.window.decorView, "咖啡店日常")
        val related = next(intro)!!
        assertEquals(IntroActivity::class.java.name, related.component!!.className)
        assertEquals(106, (related.getSerializableExtra("comic_data") as app.data.model.Comic).id)
    }

    @Test
    fun aPlanBoughtInlineIsAnsweredUnpaidAndTheAppAsksForAnAccount() {
        val intro = openIntro("辦公室戀曲")
        tap(intro.window.decorView, "月卡")
        intro.findViewById<View>(R.id.intro_pay_wechat).performClick()
        assertEquals(listOf("購買方案", "確定購買 月卡30 天，金額 90？", "取消", "確認"), dialog())
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "確認")
        // The billing stand-in answers a guest 402: the app opens the account screen to sign up.
        val account = next(intro)!!
        assertEquals(1, server.hits["GET /v1/payment/buy"]?.get())
        assertEquals("com.g2.app.ui.account.AccountActivity", account.component!!.className)
    }
}
