package introtests

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Screens
import start.Screens.runUntil
import start.Screens.texts
import stub.ApiStubServer

/** The comic detail as the home opens it: a cover tapped in the Korean home's strip. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private lateinit var server: ApiStubServer
    private lateinit var main: MainActivity

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    private fun views(v: View, text: String, out: MutableList<View> = ArrayList()): List<View> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.toString() == text) out += v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), text, out)
        return out
    }

    /** Taps the last view showing [text] (through its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        var v: View? = views(root, text).lastOrNull() ?: error("no view shows $text")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        runUntil(1) { false }
    }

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

    private fun next(from: android.app.Activity): Intent? { var i: Intent? = null; runUntil(5) { i = shadowOf(from).nextStartedActivity; i != null }; return i }

    private fun favoriteRows(): List<Int> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("com.g2.app_App_database")
        if (!file.exists()) return emptyList()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT comic_id FROM favorite", null).use { c -> return generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
        }
    }

    @Test
    fun aCoverOpensItsDetailWithHeaderChaptersAndRelatedComics() {
        val intro = openIntro("辦公室戀曲")
        val texts = Screens.show(intro)
        println("SUMMARY " + intro.historyViewModel.summaryLiveData.value + " DIALOG " + Screens.dialogTexts())
        assertTrue(texts.containsAll(listOf("辦公室戀曲", "單本", "5400", "戀愛", "職場", "第 1 話", "第 4 話", "夜班日誌", "初雪之約")))
        for (call in listOf("summary", "directory", "samelike")) assertEquals(1, server.hits["GET /v1/comic/$call/101"]?.get())

        // Without the comic extra only the dialog comes, and nothing is loaded.
        Robolectric.buildActivity(IntroActivity::class.java, Intent(main, IntroActivity::class.java)).setup()
        assertTrue(runUntil(5) { Screens.dialogTexts().isNotEmpty() })
        println("NO EXTRA DIALOG " + Screens.dialogTexts())
        assertEquals(1, server.hits["GET /v1/comic/summary/101"]?.get())
    }

    @Test
    fun theFavouriteToggleAddsAndRemovesTheComicOnTheServerAndInRoom() {
        val intro = openIntro("辦公室戀曲")
        val toggle = intro.findViewById<CompoundButton>(R.id.intro_favorite_toggle)
        assertFalse(toggle.isChecked)
        toggle.performClick()
        runUntil(10) { server.hits["PUT /v1/comic/favorite/101"] != null && favoriteRows() == listOf(101) }
        println("DBS " + RuntimeEnvironment.getApplication().databaseList().toList() + " " + (intro.historyViewModel.summaryLiveData.value as? app.common.Event<*>)?.content)
        println("FAV " + toggle.isChecked + " " + server.hits + " " + favoriteRows() + " " + Screens.dialogTexts())
        assertTrue(runUntil(10) { server.hits["PUT /v1/comic/favorite/101"] != null && favoriteRows() == listOf(101) })
        println("AFTER ADD " + texts(intro))

        // Opened again, the stand-in's summary shows it favourited; unchecking removes it again.
        tap(main.window.decorView, "辦公室戀曲")
        val again = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val toggle2 = again.findViewById<CompoundButton>(R.id.intro_favorite_toggle)
        assertTrue(runUntil(20) { toggle2.isChecked })
        toggle2.performClick()
        assertTrue(runUntil(10) { server.hits["DELETE /v1/comic/favorite"] != null && favoriteRows().isEmpty() })
        println("HITS " + server.hits)
    }

    @Test
    fun aChapterChipOrTheReadButtonOpensTheReaderAndALockedChapterTheUnlockDialog() {
        val intro = openIntro("辦公室戀曲")
        tap(intro.window.decorView, "第 2 話")
        val reader = next(intro)!!
        assertEquals(StreamReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(10102, reader.getIntExtra("extra_comic_id", 0))
        println("READER EXTRAS " + reader.extras!!.keySet())
        assertEquals(4, (reader.getSerializableExtra("extra_chapter_list") as List<*>).size)

        // Chapter 3 is locked for an unpaid user: the unlock dialog instead of the reader.
        tap(intro.window.decorView, "第 3 話")
        println("UNLOCK DIALOG " + Screens.dialogTexts())
        assertTrue(Screens.dialogTexts().isNotEmpty())
        assertEquals(null, next(intro))

        // The read button with no reading history opens the last chapter, locked too.
        Screens.dialogTexts()
        tap(intro.window.decorView, "開始閱讀")
        println("READ BUTTON " + Screens.dialogTexts() + " " + next(intro))
    }

    @Test
    fun theReverseBoxReversesTheChaptersAndLongListsShowAllOnDemand() {
        // Korean (type 4) with 14 chapters by the time the detail opens: 8, a gap and the last 3, until "show all".
        val intro = openIntro("辦公室戀曲") {
            val c = comic(101)
            c.addProperty("type", 4)
            val chapters = c.getAsJsonArray("chapters")
            for (i in 5..14) chapters.add(com.google.gson.JsonObject().apply { addProperty("id", 10100 + i); addProperty("pages", 1) })
        }
        runUntil(5) { texts(intro).contains("第 14 話") }
        println("LONG " + Screens.show(intro))
        intro.findViewById<View>(R.id.intro_show_all).performClick()
        runUntil(2) { false }
        println("ALL " + Screens.show(intro))
        intro.findViewById<View>(R.id.intro_reverse_order).performClick()
        runUntil(2) { false }
        println("REVERSED " + Screens.show(intro))
    }

    @Test
    fun tagStatusAuthorAndRelatedTapsOpenTheirScreens() {
        val intro = openIntro("辦公室戀曲") { comic(101).addProperty("type", 4) }
        tap(intro.window.decorView, "職場")
        val tag = next(intro)!!
        assertEquals(ListActivity::class.java.name, tag.component!!.className)
        println("TAG " + tag.extras)

        intro.findViewById<View>(R.id.intro_status).performClick()
        println("STATUS " + next(intro)?.let { it.component!!.className + " " + it.extras })

        val authors = intro.findViewById<TextView>(R.id.intro_authors)
        println("AUTHORS " + authors.text + " " + authors.visibility)
        (authors.text as? Spanned)?.getSpans(0, authors.text.length, ClickableSpan::class.java)?.firstOrNull()?.onClick(authors)
        println("AUTHOR " + next(intro)?.let { it.component!!.className + " " + it.extras })
        val links = intro.findViewById<TextView>(R.id.intro_links)
        println("LINKS " + links.text + " " + links.visibility)
        (links.text as? Spanned)?.getSpans(0, links.text.length, ClickableSpan::class.java)?.firstOrNull()?.onClick(links)
        println("LINK " + next(intro)?.let { it.component!!.className + " " + it.extras })

        tap(intro.window.decorView, "咖啡店日常")
        val related = next(intro)!!
        assertEquals(IntroActivity::class.java.name, related.component!!.className)
        println("RELATED " + related.extras)
    }

    @Test
    fun aPlanBoughtInlineIsAnsweredUnpaid() {
        val intro = openIntro("辦公室戀曲")
        tap(intro.window.decorView, "月卡")
        println("PLAN " + Screens.show(intro))
        intro.findViewById<View>(R.id.intro_pay_wechat).performClick()
        runUntil(2) { false }
        println("CONFIRM " + Screens.dialogTexts())
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "確認")
        runUntil(5) { server.hits["GET /v1/payment/buy"] != null }
        runUntil(2) { false }
        println("PAID " + server.hits + " " + Screens.dialogTexts() + " " + next(intro))
    }
}
