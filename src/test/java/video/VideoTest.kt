package video

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.g2.app.R
import com.g2.app.ui.list.ListActivity
import com.g2.app.ui.video.CustomVideoPlayer
import com.g2.app.ui.video.VideoActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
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
import stub.ApiStubServer

/** The video screen, opened as the app opens it: a video tapped on a video list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class VideoTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
        // The device's music volume is up (a silent device starts the player muted).
        (RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager)
            .setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0)
    }

    @After fun stopServer() { server.stop() }

    private fun hits(key: String) = server.hits[key]?.get() ?: 0

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun rowOf(v: View): View = if (v.parent is RecyclerView) v else rowOf(v.parent as View)

    private fun tapText(root: View, text: String) =
        rowOf(find(root) { it is TextView && it.isShown && it.text == text }!!).performClick()

    /** Opens the "日常" video list (as a video's tag opens it) from the main screen and taps [title] there. */
    private fun openVideo(title: String): VideoActivity {
        val main = Screens.openMain()
        val intent = Intent(main, ListActivity::class.java)
            .putExtra("data_type", sync.SyncType.VIDEO).putExtra("list_type", "tag").putExtra("tag_keyword", "日常")
        val list = Robolectric.buildActivity(ListActivity::class.java, intent).setup().get()
        assertTrue(Screens.runUntil(20) { Screens.texts(list).contains(title) })
        tapText(list.window.decorView, title)
        val next = shadowOf(list).nextStartedActivity
        return Robolectric.buildActivity(VideoActivity::class.java, next).setup().get()
    }

    private fun player(video: VideoActivity) = video.binding.videoPlayer as CustomVideoPlayer

    /** The media the player back end (the stand-in's ExoPlayer) was handed, and whether it was told to play. */
    private fun exoPlayer(): androidx.media3.exoplayer.ExoPlayer? {
        val manager = GSYVideoManager.instance().playerManager ?: return null
        val field = manager.javaClass.getDeclaredField("player").apply { isAccessible = true }
        return field.get(manager) as androidx.media3.exoplayer.ExoPlayer?
    }

    @Test
    fun aTappedVideoShowsItsSummaryAndPlaysTheStandInsStream() {
        val video = openVideo("校園物語 第1集")
        assertTrue(Screens.runUntil(20) { exoPlayer() != null && Screens.texts(video).contains("校園物語 第1集") })
        val texts = Screens.show(video)
        // The summary's title, date and tags; the related videos (sharing a tag) under their header.
        assertTrue(texts.toString(), texts.containsAll(listOf("校園物語 第1集", "校園", "日常")))
        assertEquals(1, hits("GET /v1/animat/summary/206"))
        assertEquals(1, hits("GET /stream/206"))
        assertTrue(Screens.runUntil(10) { Screens.texts(video).contains("海邊假期 第1集") })
        // The player got the signed stream URL the stand-in answered, was prepared and told to play.
        val exo = exoPlayer()!!
        assertEquals(server.origin() + "/media/206.wav", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(exo.playWhenReady)
        assertTrue(exo.playbackState != androidx.media3.common.Player.STATE_IDLE)
    }

    @Test
    fun aSummaryAnsweredWithAnEmptyListShowsNoHeaderAndTheVideoStillPlays() {
        server.emptySummaries.add(206)
        // No failure may escape to the main thread (Android would end the app).
        val escaped = ArrayList<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> escaped += e }
        val video = openVideo("校園物語 第1集")
        assertTrue(Screens.runUntil(20) { exoPlayer() != null && Screens.texts(video).contains("海邊假期 第1集") })
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), escaped)
        assertEquals(1, hits("GET /v1/animat/summary/206"))
        assertTrue(!Screens.texts(video).contains("2026-12-16"))
    }

    @Test
    fun thePlayersMuteSpeedSeekAndFullscreenControls() {
        val video = openVideo("校園物語 第1集")
        assertTrue(Screens.runUntil(20) { exoPlayer() != null })
        val player = player(video)
        val prefs = prefs.PreferenceUtils.getDefaultPreferences(ApplicationProvider.getApplicationContext())

        // Mute: the back end goes silent and the choice is kept; a new player starts muted.
        player.findViewById<View>(R.id.mute_icon).performClick()
        assertEquals(0f, exoPlayer()!!.volume)
        assertEquals(true, prefs.getBoolean("pref_video_mute", false))
        assertTrue(CustomVideoPlayer(video).muted)
        player.findViewById<View>(R.id.mute_icon).performClick()
        assertEquals(1f, exoPlayer()!!.volume)
        assertEquals(false, prefs.getBoolean("pref_video_mute", true))

        // Speed: the button opens the choice sheet; 1.5x is applied, shown and kept for the next player.
        player.findViewById<View>(R.id.speed_btn).performClick()
        Screens.runUntil(2) { false }
        val sheet = Screens.dialogTexts()
        assertTrue(sheet.toString(), sheet.containsAll(listOf("1.0x", "1.5x", "2.0x")))
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) { it is android.widget.RadioButton && it.text == "1.5x" }!!.performClick()
        Screens.runUntil(1) { false }
        assertEquals(1.5f, player.speed)
        assertEquals(1.5f, exoPlayer()!!.playbackParameters.speed)
        assertEquals("倍速 1.5x", player.findViewById<TextView>(R.id.speed_btn).text.toString())
        assertEquals(1.5f, prefs.getFloat("pref_video_speed", 1f))
        assertEquals(1.5f, CustomVideoPlayer(video).speed)

        // Seek: 15 s either way, kept within the media (1 s long; it plays on meanwhile).
        assertTrue(Screens.runUntil(20) { exoPlayer()!!.duration > 0 })
        player.findViewById<View>(R.id.forward_btn).performClick()
        assertTrue(exoPlayer()!!.currentPosition >= exoPlayer()!!.duration - 10)
        player.findViewById<View>(R.id.rewind_btn).performClick()
        assertTrue(exoPlayer()!!.currentPosition < 500)

        // Gestures: a drag up on the left edge brightens the window (twice the drag, from the half-bright default);
        // a drag down on the right edge takes the music volume to zero, which mutes the player.
        fun drag(x: Float, fromY: Float, toY: Float) {
            val t = android.os.SystemClock.uptimeMillis()
            for ((i, pair) in listOf(android.view.MotionEvent.ACTION_DOWN to fromY, android.view.MotionEvent.ACTION_MOVE to toY,
                android.view.MotionEvent.ACTION_UP to toY).withIndex()) {
                player.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50L, pair.first, x, pair.second, 0))
            }
        }
        val w = player.width.toFloat()
        val h = player.height.toFloat()
        drag(10f, h * 0.75f, h * 0.55f)
        assertEquals(0.9f, video.window.attributes.screenBrightness, 0.01f)
        val audio = video.getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager
        drag(w - 10f, h * 0.3f, h * 0.7f)
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
        assertTrue(player.muted)
        assertEquals(0f, exoPlayer()!!.volume)

        // Fullscreen turns the screen and shows the player's fullscreen copy; its back button returns.
        player.findViewById<View>(R.id.fullscreen).performClick()
        Screens.runUntil(1) { false }
        val full = player.currentPlayer
        assertTrue(full !== player && full.isIfCurrentIsFullscreen)
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.requestedOrientation)
        full.findViewById<View>(R.id.back).performClick()
        Screens.runUntil(1) { false }
        assertTrue(player.currentPlayer === player)
    }

    /** The video ids in Room's `video_favorite` table, read through the app's own database. */
    private fun favoriteRows(video: VideoActivity): List<Int> {
        val db = (video.getVideoViewModel().favoriteRepo as favorites.db.VideoFavoriteStore).dao.database.openHelper.readableDatabase
        db.query("SELECT video_id FROM video_favorite").use { c -> return generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
    }

    /** The same video opened again (its summary from the stand-in), with its like toggle once the summary is shown. */
    private fun reopen(video: VideoActivity): android.widget.CompoundButton {
        val again = Robolectric.buildActivity(VideoActivity::class.java, Intent(video.intent)).setup().get()
        assertTrue(Screens.runUntil(20) { Screens.texts(again).contains("2026-12-16") })
        return again.findViewById(R.id.video_toggle_like)
    }

    @Test
    fun theLikeToggleAddsAndRemovesTheVideoOnTheServerAndInRoom() {
        val video = openVideo("校園物語 第1集")
        assertTrue(Screens.runUntil(20) { Screens.texts(video).contains("2026-12-16") })
        val toggle = video.findViewById<android.widget.CompoundButton>(R.id.video_toggle_like)
        assertTrue(!toggle.isChecked)
        toggle.performClick()
        assertTrue(Screens.runUntil(10) { hits("PUT /v1/animat/favorite/206") == 1 && favoriteRows(video) == listOf(206) })
        assertTrue(toggle.isChecked)

        // Opened again, the stand-in's summary shows it liked; unchecking removes it on both sides.
        val again = reopen(video)
        assertTrue(again.isChecked)
        again.performClick()
        assertTrue(Screens.runUntil(10) { hits("DELETE /v1/animat/favorite") == 1 && favoriteRows(video).isEmpty() })
        assertTrue(!reopen(video).isChecked)
    }

    @Test
    fun aTagOpensTheVideoTagListAndARelatedVideoOpensItsScreen() {
        val video = openVideo("校園物語 第1集")
        assertTrue(Screens.runUntil(20) { Screens.texts(video).containsAll(listOf("校園", "海邊假期 第1集")) })
        tapText(video.window.decorView, "校園")
        val list = shadowOf(video).nextStartedActivity
        assertEquals(ListActivity::class.java.name, list.component!!.className)
        assertEquals("tag", list.getStringExtra("list_type"))
        assertEquals("校園", list.getStringExtra("tag_keyword"))
        assertEquals(sync.SyncType.VIDEO, list.getSerializableExtra("data_type"))

        // A related video opens its own screen in place of this one.
        tapText(video.window.decorView, "海邊假期 第1集")
        val next = shadowOf(video).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, next.component!!.className)
        assertEquals(201, (next.getSerializableExtra("video_data") as app.data.model.MediaData).id)
        assertTrue(video.isFinishing)
        val other = Robolectric.buildActivity(VideoActivity::class.java, next).setup().get()
        assertTrue(Screens.runUntil(20) { hits("GET /stream/201") == 1 && Screens.texts(other).contains("夏日") })
    }

    @Test
    fun thePlayersListAdOpensItsLinkAndThePlanPanelsPurchaseIsAnsweredUnpaid() {
        val video = openVideo("校園物語 第1集")
        assertTrue(Screens.runUntil(20) { Screens.texts(video).containsAll(listOf("月卡", "猜你喜歡")) })
        // The player's list ad (the stand-in's "animat_player.table_img") heads the related videos; a tap opens its link.
        val items = video.getContentAdapter().items
        assertTrue(items.toString(), items.first() is app.entity.MediumAdEntity && items[1] is app.entity.HeaderEntity)
        video.binding.relatedList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val link = shadowOf(video).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("/ad/6", link.dataString)

        val pay = video.findViewById<View>(R.id.video_pay_container)
        assertEquals(View.GONE, pay.visibility)
        // A plan shows its payment rows; WeChat asks for the purchase's confirmation.
        tapText(video.window.decorView, "月卡")
        assertEquals(View.VISIBLE, pay.visibility)
        assertTrue(Screens.texts(video).containsAll(listOf("支付寶", "微信支付")))
        video.findViewById<View>(R.id.video_pay_second).performClick()
        Screens.runUntil(1) { false }
        assertEquals(listOf("購買方案", "確定購買 月卡30 天，金額 90？", "取消", "確認"), Screens.dialogTexts())
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text == "確認" }!!.performClick()
        // The billing stand-in answers 402 (unpaid): the app opens the account screen to sign up.
        var account: Intent? = null
        assertTrue(Screens.runUntil(10) { account = shadowOf(video).nextStartedActivity; account != null })
        assertEquals(1, hits("GET /v1/payment/buy"))
        assertEquals("com.g2.app.ui.account.AccountActivity", account!!.component!!.className)
    }

    @Test
    fun onEverySecondOpenThePlayersFullScreenAdThenItsPopUpAdShow() {
        val video = openVideo("校園物語 第1集")
        assertTrue(Screens.runUntil(20) { Screens.texts(video).contains("2026-12-16") })
        fun shown(screen: VideoActivity, tag: String) = screen.supportFragmentManager.findFragmentByTag(tag) != null
        // The first open shows neither (the stand-in's animat_player ads come every second open).
        assertTrue(!shown(video, app.ad.AdDialogFragment.TAG) && !shown(video, app.ad.ImageAdDialog.TAG))
        val again = Robolectric.buildActivity(VideoActivity::class.java, Intent(video.intent)).setup().get()
        assertTrue(Screens.runUntil(10) { shown(again, app.ad.AdDialogFragment.TAG) })
        assertTrue(!shown(again, app.ad.ImageAdDialog.TAG))
        // Once the full-screen ad is closed, the pop-up image ad follows.
        (again.supportFragmentManager.findFragmentByTag(app.ad.AdDialogFragment.TAG) as app.ad.AdDialogFragment).dismiss()
        assertTrue(Screens.runUntil(10) { shown(again, app.ad.ImageAdDialog.TAG) })
    }
}
