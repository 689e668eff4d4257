package start

import android.content.Intent
import android.provider.Settings
import com.g2.app.ui.MainActivity
import com.g2.app.ui.launch.LaunchActivity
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
import stub.ApiStubServer
import java.io.File

/**
 * The start as Android makes it: App, then the launcher activity, whose steps race the host mirrors, register the device
 * (signed uid) and load the app info and news from the server stand-in, storing each in its data-store file, then open
 * the main screen.
 */
@RunWith(RobolectricTestRunner::class)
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
        val files = listOf("token.pb", "appInfo.pb", "news.pb").map { File(stores, it) }
        assertTrue(Screens.runUntil(60) { files.all { it.length() > 0 } })
        Screens.show(launch)
        assertEquals(1, server.hits["POST /v1/register"]?.get())
        assertTrue((server.hits["GET /host.txt"]?.get() ?: 0) > 0)
        assertTrue(files[1].readText().contains("\"lastVersion\":\"1.1.3\""))
        assertTrue(files[2].readText().contains("新增十部作品"))

        // Past its last step the launch opens the main screen.
        var next: Intent? = null
        assertTrue(Screens.runUntil(60) { next = shadowOf(launch).nextStartedActivity; next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        // The main screen comes up with its home tabs and the Korean home's sections from the stand-in's catalogue.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(Screens.runUntil(30) { Screens.texts(main).contains("夜班日誌") })
        assertTrue(Screens.show(main).containsAll(listOf("韓漫", "日漫", "動畫")))
    }
}
