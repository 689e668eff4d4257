package workers

import android.content.Context
import android.provider.Settings
import app.history.HistoryEntity
import app.history.HistoryRepository
import com.g2.app.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Screens
import stub.ApiStubServer

/**
 * The reading-history workers as the main screen schedules them: only for a VIP user, the upload at most once a day,
 * the download until it has run once.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryWorkersTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    private fun prefs() = RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }

    private fun history() = HistoryRepository(AppDatabase.instance!!.historyDao())

    @Test
    fun aVipUsersHistoryIsUploadedAndDownloadedAndAGuestSchedulesNeither() {
        Screens.openMain()
        Screens.runUntil(5) { false }
        assertNull(server.hits["PUT /v1/comic/history/batch"])
        assertEquals(0L, prefs().getLong("prefs_history_update_timestamp", 0L))

        // A chapter read on this device, then the account made VIP by the test: the next start uploads it.
        runBlocking(Dispatchers.IO) { history().saveHistory(HistoryEntity(0, System.currentTimeMillis(), "series-7", 7, 12)) }
        server.setVip(1001, true)
        Screens.openMain()
        assertTrue(Screens.runUntil(30) { server.hits["PUT /v1/comic/history/batch"] != null && prefs().getBoolean("prefs_history_download_stamp", false) })
        assertTrue(Screens.runUntil(10) { prefs().getLong("prefs_history_update_timestamp", 0L) > 0L })

        // With the local table emptied, the download brings the server's record back; the upload waits a day.
        runBlocking(Dispatchers.IO) { AppDatabase.instance!!.clearAllTables() }
        prefs().edit().putBoolean("prefs_history_download_stamp", false).commit()
        Screens.openMain()
        assertTrue(Screens.runUntil(30) { runBlocking(Dispatchers.IO) { history().findProgress("series-7", 7) } == 12 })
        assertEquals(1, server.hits["PUT /v1/comic/history/batch"]!!.get())
    }
}
