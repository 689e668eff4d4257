package lists

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.g2.app.ui.favorite.FavoriteActivity
import com.google.android.material.tabs.TabLayout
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
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The favourites screen, opened as the drawer's favourite entry opens it. */
@RunWith(RobolectricTestRunner::class)
class FavoriteScreenTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    /** The device's user liked [ids] earlier: the like calls the video screen (or, for comics, the detail) sends, with the app's stored token. */
    private fun like(vararg ids: Int, kind: String = "animat") {
        val stored = File(RuntimeEnvironment.getApplication().filesDir, "datastore/token.pb").readText()
        val token = Regex("[A-Za-z0-9._-]{20,}").find(stored)!!.value
        for (id in ids) {
            val c = URL(server.origin() + "/v1/$kind/favorite/$id").openConnection() as HttpURLConnection
            c.requestMethod = "PUT"
            c.setRequestProperty("Authorization", "Bearer $token")
            assertEquals(200, c.responseCode)
        }
    }

    private fun open(vararg comics: Int): FavoriteActivity {
        val main = Screens.openMain()
        like(201, 203)
        like(*comics, kind = "comic")
        // The drawer's favourite entry (nav_grid_favorite) calls openFavoriteTab(0); the main screen never binds its
        // drawer's menu listener (it doesn't collect the user, outside this area), so the entry's call is made here.
        main.openFavoriteTab(0)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(FavoriteActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(FavoriteActivity::class.java, next).setup().get()
    }

    @Test
    fun theVideoTabShowsTheLikedVideosWithTheirCountTheBannerAndAGuestsTapOpensRegistration() {
        // The stand-in stores one favourites banner ad (page favorite, place carousel).
        server.catalog().getAsJsonArray("adverts").add(com.google.gson.JsonParser.parseString(
            "{\"ad_id\":61,\"app_name\":\"favorite\",\"position\":\"carousel\",\"ad_img\":\"/ads/2.jpg\",\"avkey\":\"\",\"link\":\"/ad/61\",\"limit\":3,\"countdown\":0,\"sort\":1}"))
        val fav = open()
        fav.findViewById<TabLayout>(com.g2.app.R.id.tabLayout).getTabAt(2)!!.select()
        assertTrue(Screens.runUntil(10) { Screens.texts(fav).containsAll(listOf("城市夜景 第1集", "海邊假期 第1集")) })
        val texts = Screens.show(fav)
        assertTrue(texts.containsAll(listOf("韓漫", "單本", "視頻", "影片：2")))
        val banner = fav.binding.banner
        assertTrue(Screens.runUntil(5) { banner.root.isShown && (banner.first1 as com.g2.banner.banner.Banner).getItemCount() == 1 })

        // This device's user is a guest: a tap on the page opens the account screen.
        fav.binding.contentRoot.performClick()
        val next = shadowOf(fav).nextStartedActivity
        assertEquals(com.g2.app.ui.account.AccountActivity::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("main_entry", -1))
    }

    @Test
    fun aKoreanComicMadeAFavouriteShowsInTheHanmanTab() {
        // 辦公室戀曲 (Korean) and 咖啡店日常 (a single volume) made favourites: the first tab, 韓漫, asks for type 4.
        val fav = open(101, 106)
        val page = { fav.supportFragmentManager.fragments.filterIsInstance<app.ui.browse.ComicListPage>().firstOrNull { it.isResumed } }
        assertTrue(Screens.runUntil(10) { page()?.adapter?.items.orEmpty().any { it is app.entity.CoverEntity } })
        assertEquals(listOf("辦公室戀曲"), page()!!.adapter.items.mapNotNull { (it as? app.entity.CoverEntity)?.title })
    }

    private fun tapInDialog(text: String) {
        val found = ArrayList<android.view.View>()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        found.last().performClick()
    }

    @Test
    fun aPageLockedToVipUsersAsksAGuestWhoseCancelClosesItAndConfirmOpensThePlans() {
        server.catalog().getAsJsonObject("appinfo").addProperty("collection_page_vip_only", true)
        val fav = open()
        assertTrue(Screens.runUntil(10) { Screens.dialogTexts().contains("確定要執行此操作嗎？") })
        tapInDialog("取消")
        assertTrue(Screens.runUntil(5) { fav.isFinishing })

        val again = Robolectric.buildActivity(FavoriteActivity::class.java, fav.intent).setup().get()
        assertTrue(Screens.runUntil(10) { Screens.dialogTexts().contains("確定要執行此操作嗎？") })
        tapInDialog("確認")
        val next = shadowOf(again).nextStartedActivity
        assertEquals(com.g2.app.ui.plan.PlanActivity::class.java.name, next.component!!.className)
        assertEquals("收藏", next.getStringExtra("level_up_from"))
    }
}
