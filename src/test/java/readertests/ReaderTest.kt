package readertests

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.g2.app.ui.MainActivity
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.reader.StreamReaderActivity
import imaging.hasResult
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
import org.robolectric.annotation.Config
import start.Screens
import start.Screens.runUntil
import start.Screens.tap
import start.Screens.texts
import stub.ApiStubServer

/** The chapter reader as the comic detail opens it: a chapter chip tapped on the detail of a cover from the home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ReaderTest {
    private lateinit var server: ApiStubServer
    private lateinit var main: MainActivity

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    private fun next(from: android.app.Activity): Intent? { var i: Intent? = null; runUntil(5) { i = shadowOf(from).nextStartedActivity; i != null }; return i }

    /** Opens the reader on [chapter] of the cover [title], from the home and the detail as the app does. */
    private fun openReader(title: String, chapter: String): StreamReaderActivity {
        main = Screens.openMain()
        assertTrue(runUntil(30) { texts(main).contains(title) })
        tap(main.window.decorView, title)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(runUntil(30) { texts(intro).contains("猜你喜歡") })
        tap(intro.window.decorView, chapter)
        val intent = next(intro)!!
        return start(intent)
    }

    private var controller: org.robolectric.android.controller.ActivityController<StreamReaderActivity>? = null

    /** Starts the reader from [intent], as Android does on the intent the detail sent. */
    private fun start(intent: Intent): StreamReaderActivity {
        controller = Robolectric.buildActivity(StreamReaderActivity::class.java, intent).setup()
        val reader = controller!!.get()
        // Robolectric's window session does not tell a new window that the app is visible, so its views see the
        // window GONE and a page's drawee never hears it is shown: tell it as the window manager does.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(reader.window.decorView.parent, "dispatchAppVisibility",
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        return reader
    }

    private fun dialog(): List<String> { runUntil(1) { false }; return Screens.dialogTexts() }

    private fun chaptersShown(reader: StreamReaderActivity) =
        reader.mReaderAdapter.items.mapNotNull { (it as? app.entity.ContentEntity)?.imageUrl?.chapter }.distinct()

    @Test
    fun aChapterListsItsPagesAndFetchesThemFromTheImageHost() {
        val reader = openReader("辦公室戀曲", "2")
        assertTrue(runUntil(30) { server.hits["GET /img/p/10102/1.jpg"] != null && server.hits["GET /img/p/10102/2.jpg"] != null })
        val texts = Screens.show(reader)
        assertTrue(texts.containsAll(listOf("辦公室戀曲 第2話", "1 / 2", "繼續閱讀下一話")))
        assertEquals(1, server.hits["GET /v1/comic/read"]?.get())
        assertEquals(listOf(10102), chaptersShown(reader))
        // Both pages decrypted, decoded and drawn (Fresco on Java buffer memory and the platform decoder).
        val pages = (0 until reader.recyclerView.childCount).map { reader.recyclerView.getChildAt(it) }.filterIsInstance<com.g2.app.ui.reader.RetryDraweeView>()
        assertEquals(2, pages.size)
        assertTrue(runUntil(15) { pages.all { it.hierarchy.hasImage() } })
    }

    @Test
    fun theEndButtonOpensTheNextChapterAndALockedOneAsksToUnlockAndLeadsToThePlanPage() {
        val reader = openReader("辦公室戀曲", "1")
        assertTrue(runUntil(20) { texts(reader).contains("1 / 3") })
        tap(reader.window.decorView, "繼續閱讀下一話")
        assertTrue(runUntil(20) { chaptersShown(reader).contains(10102) })
        assertEquals(2, server.hits["GET /v1/comic/read"]?.get())

        // After chapter 2 comes chapter 3, locked for an unpaid user: the unlock dialog, whose positive button
        // (string hsd, "確認") opens the plans; the negative one (qzr, "取消") does nothing.
        val second = start(reader.intent.apply { putExtra("extra_comic_id", 10102) })
        assertTrue(runUntil(20) { texts(second).contains("1 / 2") })
        tap(second.window.decorView, "繼續閱讀下一話")
        assertEquals(listOf("溫馨提示", "確定要執行此操作嗎？", "取消", "確認"), dialog())
        val dialogView = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        tap(dialogView, second.getString(com.g2.app.R.string.qzr))
        assertEquals(null, next(second))
        tap(second.window.decorView, "繼續閱讀下一話")
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, second.getString(com.g2.app.R.string.hsd))
        val plan = next(second)!!
        assertEquals("com.g2.app.ui.plan.PlanActivity", plan.component!!.className)
        assertEquals("搶先看彈窗", plan.getStringExtra("level_up_from"))
        assertEquals(3, server.hits["GET /v1/comic/read"]?.get())
    }

    @Test
    fun theBottomBarStepsToThePreviousAndNextChapterAndItsSheetOpensAChapter() {
        val reader = openReader("辦公室戀曲", "2")
        assertTrue(runUntil(20) { texts(reader).contains("1 / 2") })
        val bar = reader.bottomBar
        assertTrue(runUntil(5) { bar.previousButton.isEnabled && bar.nextButton.isEnabled })
        // The next one, chapter 3, is locked for an unpaid user: the unlock dialog instead.
        bar.nextButton.performClick()
        assertEquals(listOf("溫馨提示", "確定要執行此操作嗎？", "取消", "確認"), dialog())
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "取消")
        assertEquals(1, server.hits["GET /v1/comic/read"]?.get())
        // The previous one goes in front of the shown pages.
        bar.previousButton.performClick()
        assertTrue(runUntil(20) { chaptersShown(reader) == listOf(10101, 10102) })

        // The chapter sheet: a chip per chapter (the locked ones badged); a chip opens its chapter, a locked one asks to unlock.
        (bar.openChat as View).performClick()
        runUntil(1) { false }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        val chips = ArrayList<View>().also { sheet.findViewsWithText(it, "辦公室戀曲", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(4, chips.size)
        val list = chips[0].parent.parent as androidx.recyclerview.widget.RecyclerView
        val badged = (0 until 4).map { (list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(com.g2.app.R.id.toggle_badge)?.visibility == View.VISIBLE) }
        assertEquals(listOf(false, false, true, true), badged)
        // The sheet holds its pick handler weakly: a collection meanwhile must not lose the tap.
        System.gc()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(runUntil(20) { chaptersShown(reader) == listOf(10102) })
        assertEquals(3, server.hits["GET /v1/comic/read"]?.get())
    }

    private fun listAds(reader: StreamReaderActivity) = reader.mReaderAdapter.items.mapIndexedNotNull { i, it -> (it as? app.entity.InternalAdEntity)?.let { ad -> i to ad.id } }

    private fun sideAds(reader: StreamReaderActivity) = listOf(reader.leftSideAd, reader.rightSideAd).map { it.rootView.visibility == View.VISIBLE }

    /** The chapter of 10 pages shown (at whatever page an earlier reading left it). */
    private fun shown(reader: StreamReaderActivity) = texts(reader).any { it.endsWith(" / 10") }

    private fun imageAd(reader: StreamReaderActivity) = reader.supportFragmentManager.findFragmentByTag(app.ad.AdDialogFragment.TAG) as app.ad.AdDialogFragment?

    @Test
    fun aGuestGetsTheInListAdAndOnEverySecondOpenTheImageAdBeforeReadingAndTheSideAdsWhichCloseAndAVipNone() {
        // Chapter 1 of 10 pages: the in-list ad (ad 32, comic_reader.banner, every 8 pages) goes after page 8.
        server.catalog().getAsJsonArray("comics")[0].asJsonObject.getAsJsonArray("chapters")[0].asJsonObject.addProperty("pages", 10)
        val reader = openReader("辦公室戀曲", "1")
        assertTrue(runUntil(20) { shown(reader) })
        assertEquals(listOf(8 to 32), listAds(reader))
        assertEquals(listOf(false, false), sideAds(reader))
        assertEquals(null, imageAd(reader))
        // The second open is counted (comic_reader.full_img_cd, ads 30 and 31, limit 1: every second open): its image-ad
        // dialog comes first, and the chapter is read once its countdown (5 s) closes it.
        val again = start(reader.intent)
        assertTrue(runUntil(10) { imageAd(again) != null })
        assertEquals("閱讀", imageAd(again)!!.from)
        assertTrue(runUntil(10) { server.hits.keys.any { it.matches(Regex("GET .*/ads/3[01].jpg")) } })
        assertEquals(1, server.hits["GET /v1/comic/read"]?.get())
        assertTrue(runUntil(15) { imageAd(again) == null })
        assertTrue(runUntil(20) { shown(again) })
        assertEquals(2, server.hits["GET /v1/comic/read"]?.get())
        // The side ads of that open (comic_reader.reader_side, ads 3 and 33, limit 1), one a side; a close button hides its side.
        assertTrue(runUntil(5) { sideAds(again) == listOf(true, true) })
        (again.leftSideAd.first1 as View).performClick()
        assertEquals(listOf(false, true), sideAds(again))
        (again.rightSideAd.second1 as View).performClick()
        assertTrue(shadowOf(again).nextStartedActivity.dataString!!.matches(Regex("https://ads.example/landing/33?")))

        // A VIP user, from a new start: no in-list ad, and no image ad or side ads on two more opens either.
        server.setVip(1001, true)
        val vip = openReader("辦公室戀曲", "1")
        assertTrue(runUntil(20) { shown(vip) })
        val vipAgain = start(vip.intent)
        assertTrue(runUntil(20) { shown(vipAgain) })
        runUntil(3) { false }
        for (r in listOf(vip, vipAgain)) assertEquals(listOf(false, false, true), sideAds(r) + (imageAd(r) == null))
        assertEquals(emptyList<Pair<Int, Int>>(), listAds(vipAgain))
    }

    private fun scale(reader: StreamReaderActivity) = FloatArray(9).also { reader.recyclerView.displayMatrix.getValues(it) }[android.graphics.Matrix.MSCALE_X]

    private fun touch(reader: StreamReaderActivity, action: Int, vararg xs: Float) {
        val props = Array(xs.size) { android.view.MotionEvent.PointerProperties().apply { id = it; toolType = android.view.MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { android.view.MotionEvent.PointerCoords().apply { x = xs[it]; y = 600f; pressure = 1f; size = 1f } }
        val now = android.os.SystemClock.uptimeMillis()
        reader.recyclerView.onTouchEvent(android.view.MotionEvent.obtain(now, now, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun doubleTapZoomsInAndOutAndAPinchZoomsIn() {
        val reader = openReader("辦公室戀曲", "2")
        assertTrue(runUntil(20) { texts(reader).contains("1 / 2") })
        assertEquals(1f, scale(reader), 0.01f)
        // The list's own double-tap handler: to the scale factor (2) and back to 1.
        val tap = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 160f, 600f, 0)
        reader.recyclerView.onDoubleTap(tap)
        assertTrue(runUntil(5) { Math.abs(scale(reader) - 2f) < 0.01f })
        reader.recyclerView.onDoubleTap(tap)
        assertTrue(runUntil(5) { Math.abs(scale(reader) - 1f) < 0.01f })

        // Two fingers moving apart through the list's touch handling zoom it in.
        touch(reader, android.view.MotionEvent.ACTION_DOWN, 110f)
        touch(reader, android.view.MotionEvent.ACTION_POINTER_DOWN or (1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110f, 210f)
        for (step in 1..10) touch(reader, android.view.MotionEvent.ACTION_MOVE, 110f - step * 8, 210f + step * 8)
        runUntil(1) { false }
        println("PINCH " + scale(reader))
        assertTrue(scale(reader) > 1.2f)
    }

    @Test
    fun theToolbarToggleFavouritesTheComic() {
        val reader = openReader("辦公室戀曲", "2")
        val toggle = reader.findViewById<android.widget.CompoundButton>(com.g2.app.R.id.intro_favorite_toggle)
        assertEquals(false, toggle.isChecked)
        toggle.performClick()
        assertTrue(runUntil(10) { server.hits["PUT /v1/comic/favorite/101"] != null && reader.mIntro.isFavorite })
        assertTrue(toggle.isChecked)
    }

    @Test
    fun leavingSavesThePageAndReopeningContinuesThere() {
        // A chapter of 8 pages, so that the list scrolls.
        server.catalog().getAsJsonArray("comics")[0].asJsonObject.getAsJsonArray("chapters")[0].asJsonObject.addProperty("pages", 8)
        val reader = openReader("辦公室戀曲", "1")
        assertTrue(runUntil(20) { texts(reader).contains("1 / 8") })
        reader.recyclerView.scrollToPosition(5)
        runUntil(2) { false }
        reader.recyclerView.scrollBy(0, 10)
        runUntil(2) { false }
        val page = reader.currentPage
        assertTrue(page > 1)
        controller!!.pause()
        assertTrue(runUntil(5) { kotlinx.coroutines.runBlocking { reader.viewModel.historyRepo.get().findProgress("kr-office-love", 10101) } == page })
        val again = start(reader.intent)
        assertTrue(runUntil(20) { texts(again).contains("$page / 8") })
        assertEquals(page - 1, again.mLayoutManager.findFirstVisibleItemPosition())
    }
}
