package start

import android.content.Intent
import android.provider.Settings
import com.g2.app.ui.MainActivity
import com.g2.app.ui.launch.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stub.ApiStubServer
import java.io.File

/**
 * The start as Android makes it: App, then the launcher activity, whose steps race the host mirrors, register the device
 * (signed uid) and load the app info and news from the server stand-in, storing each in its data-store file, then open
 * the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        // The device's id, as a phone has one (Robolectric's settings start without it).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    @Test
    fun launchRegistersTheDeviceStoresItsAppInfoAndNewsAndOpensTheMainScreen() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val stores = File(launch.filesDir, "datastore")
        val files = listOf("token.pb", "appInfo.pb", "news.pb", "userInfo.pb", "ads.pb").map { File(stores, it) }
        assertTrue(Screens.runUntil(60) { files.all { it.length() > 0 } })
        Screens.show(launch)
        assertEquals(1, server.hits["POST /v1/register"]?.get())
        assertTrue((server.hits["GET /host.txt"]?.get() ?: 0) > 0)
        assertTrue(files[1].readText().contains("\"lastVersion\":\"1.1.3\""))
        assertTrue(files[2].readText().contains("新增十部作品"))

        // The opening ad from the stand-in's ad list shows, and the launch goes on when its countdown ends.
        assertTrue(Screens.runUntil(30) { launch.supportFragmentManager.findFragmentByTag(app.ad.AdDialogFragment.TAG) != null })

        // Past its last step the launch opens the main screen.
        var next: Intent? = null
        assertTrue(Screens.runUntil(60) { next = shadowOf(launch).nextStartedActivity; next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        // The main screen comes up with its home tabs and the Korean home's sections from the stand-in's catalogue.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(Screens.runUntil(30) { Screens.texts(main).contains("夜班日誌") })
        assertTrue(Screens.show(main).containsAll(listOf("韓漫", "日漫", "動畫")))
    }

    @Test
    fun theOpeningAdsCountdownGoesOnWhenTheAppComesBackFromTheBackground() {
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val launch = controller.get()
        fun ad() = launch.supportFragmentManager.findFragmentByTag(app.ad.AdDialogFragment.TAG) as app.ad.AdDialogFragment?
        assertTrue(Screens.runUntil(60) { ad()?.controller?.isRunning == true })
        controller.pause().stop().restart().resume()
        assertTrue(Screens.runUntil(30) { shadowOf(launch).nextStartedActivity != null })
    }

    /** Launches the app from its launcher activity. */
    private fun launch(): LaunchActivity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    private fun appInfo() = server.catalog().getAsJsonObject("appinfo")

    @Test
    fun aBlockedRegionShowsTheBlockAndGoesNoFurther() {
        appInfo().addProperty("andro.allow", false)
        val launch = launch()
        assertTrue(Screens.runUntil(60) { Screens.dialogTexts().contains("地區限制") })
        assertTrue(Screens.dialogTexts().contains("很抱歉，您所在的地區無法使用本服務。"))
        Screens.runUntil(2) { false }
        assertNull(server.hits["GET /v1/news/2"])
        assertNull(shadowOf(launch).nextStartedActivity)
    }

    @Test
    fun anOlderAllowedVersionOffersTheUpdateAndABelowAllowedOneForcesIt() {
        appInfo().addProperty("andro.latest_version", "1.1.4")
        appInfo().addProperty("andro.version", "[\"1.1.3\", \"1.1.4\"]")
        val offered = launch()
        assertTrue(Screens.runUntil(60) { Screens.dialogTexts().contains("發現新版本 1.1.4") })
        assertTrue(Screens.dialogTexts().containsAll(listOf("確認", "稍後")))
        assertNull(server.hits["GET /v1/news/2"])
        // "Later" closes the launch, as the dialog's code gives.
        val later = ArrayList<android.view.View>()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(later, "稍後", android.view.View.FIND_VIEWS_WITH_TEXT)
        later.first().performClick()
        assertTrue(offered.isFinishing)
        assertNull(shadowOf(offered).nextStartedActivity)

        val offeredDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        appInfo().addProperty("andro.version", "[\"1.1.4\"]")
        launch()
        assertTrue(Screens.runUntil(60) { org.robolectric.shadows.ShadowDialog.getLatestDialog() !== offeredDialog && Screens.dialogTexts().contains("發現新版本 1.1.4") })
        assertFalse(Screens.dialogTexts().contains("稍後"))
        assertTrue(Screens.dialogTexts().contains("確認"))
    }

    @Test
    fun withEveryMirrorDownTheCachedHostListIsUsedAndWithoutOneTheErrorShows() {
        server.mirrorsDown = true
        launch()
        assertTrue(Screens.runUntil(60) { Screens.dialogTexts().contains("連線失敗") })
        assertNull(server.hits["POST /v1/register"])

        // Once a mirror has answered, its host list is cached, and a later start with every mirror down goes on with it.
        server.mirrorsDown = false
        val first = launch()
        assertTrue(Screens.runUntil(60) { shadowOf(first).nextStartedActivity != null })
        server.mirrorsDown = true
        val hostAsks = server.hits["GET /host.txt"]!!.get()
        val second = launch()
        assertTrue(Screens.runUntil(60) { shadowOf(second).nextStartedActivity != null })
        assertTrue(server.hits["GET /host.txt"]!!.get() > hostAsks)
    }
}
