/*
 * Runs the app under Robolectric against an ApiStubServer and checks in-house ad behaviour end to
 * end: the launch and image ad dialogs, ad rows placed among a list page's comics, and the stored
 * ad list in datastore/ads.pb being fetched or deleted, plus an update download and the plan
 * button's icon. Before a screen opens, a test edits server.catalog() so the app receives the ads
 * or flags it needs, and server.hits counts requests so a test can check how often an endpoint was
 * asked. The tests wait on asynchronous loads with Screens.runUntil, tap views, then read the
 * intent each tap started from the activity's shadow. RecordedAnalytics gathers analytics events
 * and is emptied before each test, so a single() check sees only that test's reports.
 */
package ads

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.ad.AdDialogFragment
import app.ad.ImageAdDialog
import app.entity.ActionMore
import app.entity.CoverEntity
import app.entity.HeaderEntity
import app.entity.LandscapeAdEntity
import app.entity.PortraitAdEntity
import app.favorite2.ComicListFragment
import app.ui.browse.ComicListPage
import com.g2.app.ui.intro.IntroActivity
import org.junit.Assert.assertNull
import com.g2.app.R
import com.g2.app.ui.launch.LaunchActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import start.RecordedAnalytics
import start.Screens
import stub.ApiStubServer
import java.io.File

/** The in-house ads from the stand-in's ad list: loading, the ad dialogs, clicks and their reports. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordedAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AdsTest {
    /**
     * Assigned again in startServer before every test, so each test gets its own server and
     * catalog.
     */
    private lateinit var server: ApiStubServer
    /**
     * A getter rather than a stored value, so it returns the application Robolectric set up for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clearing events comes first, before anything can record. Port 0 lets the system choose a
     * free port, and the fixed ANDROID_ID gives the app the same device id in every run.
     */
    @Before fun startServer() {
        RecordedAnalytics.events.clear()
        server = ApiStubServer.start(0)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    /**
     * Stopping here means the next test's startServer begins with an untouched catalog and zeroed
     * hit counts.
     */
    @After fun stopServer() { server.stop() }

    /**
     * Reads the live catalog, so ads a test has added are found too. first throws if no ad has
     * this ad_id, which fails the test instead of yielding null.
     */
    private fun ad(id: Int) = server.catalog().getAsJsonArray("adverts").map { it.asJsonObject }.first { it.get("ad_id").asInt == id }

    @Test
    fun tappingTheOpeningAdOpensItsLinkAndReportsTheClick() {
        // setup() takes the activity through create, start and resume, which starts the app's
        // loading.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The launch screen's view reaches Firebase Analytics, the tracker App registers.
        assertTrue(Screens.runUntil(20) { RecordedAnalytics.named("screen_view").any { it.getString("screen_name") == "launch" } })
        // The ad dialog arrives asynchronously, so the lookup by TAG is repeated until it is
        // attached, or the wait runs out.
        assertTrue(Screens.runUntil(60) { launch.supportFragmentManager.findFragmentByTag(AdDialogFragment.TAG) != null })
        val dialog = launch.supportFragmentManager.findFragmentByTag(AdDialogFragment.TAG) as AdDialogFragment
        // ivGif is the dialog's ad image; clicking it stands for the user's tap.
        dialog.requireView().findViewById<View>(R.id.ivGif).performClick()

        // Robolectric does not launch the started activity. nextStartedActivity pops the intent
        // the click produced, and it is null if nothing was started.
        val opened = shadowOf(launch).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The opened address must equal ad 1's catalog link exactly.
        assertEquals(ad(1).get("link").asString, opened.dataString)
        // The click reaches the tracker too, with the ad's name and the image ads' type.
        val click = RecordedAnalytics.named("inhouse_ad_click").single()
        assertEquals(ad(1).get("app_name").asString, click.getString("ad_name"))
        assertEquals(4, click.getInt("ad_type"))
    }

    @Test
    fun withAdsSwitchedOffTheStoredAdListIsDeleted() {
        // The file the app keeps the fetched ad list in; it is checked for both size and
        // existence.
        val ads = File(app.filesDir, "datastore/ads.pb")
        Screens.openMain()
        assertTrue(ads.length() > 0)
        // A missing key gives null, which also fails against 1. This first open must request the
        // list exactly once.
        assertEquals(1, server.hits["GET /v1/advert/list"]?.get())

        // Turns the ad switch off in appinfo before the second open, so that open reads the new
        // value.
        server.catalog().getAsJsonObject("appinfo").addProperty("switch.adverts", false)
        Screens.openMain()
        // The stored list is deleted, and the next line shows no second list request was made.
        assertFalse(ads.exists())
        assertEquals(1, server.hits["GET /v1/advert/list"]?.get())
    }

    /** Taps the last view showing [text] on [activity] (through its nearest clickable parent). */
    private fun tap(activity: android.app.Activity, text: String) {
        // Searches depth first and lets each later match overwrite found, so the last matching
        // TextView in tree order wins. A view that is not VISIBLE is skipped along with all of its
        // children.
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            var found: View? = if (v is android.widget.TextView && v.text.toString() == text) v else null
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { found = it }
            return found
        }
        var v = find(activity.window.decorView)
        // Climbs from the text to the nearest ancestor with a click listener. If none has one, v
        // ends as null and the !! below fails the test.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * The qualifier gives this test alone a screen 1600dp tall.
     */
    @Test @Config(qualifiers = "h1600dp")
    fun theDetailsImageAdShowsOnItsCountedOpenAndATapOpensItsLink() {
        val main = Screens.openMain()
        // The home must show this comic's title before it can be tapped.
        assertTrue(Screens.runUntil(30) { Screens.texts(main).contains("辦公室戀曲") })
        fun openDetail(): IntroActivity {
            tap(main, "辦公室戀曲")
            // Builds the detail screen from the intent that the tap started on main.
            val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertTrue(Screens.runUntil(30) { Screens.texts(intro).contains("猜你喜歡") })
            return intro
        }
        // The detail's "簡介" image ad (limit 3 in the stand-in's list) waits for the fourth open (prefs_intro_open).
        repeat(3) {
            val intro = openDetail()
            // A condition that is never true just lets the full wait pass, giving the dialog time
            // to appear before the check that it did not.
            Screens.runUntil(2) { false }
            assertNull(intro.supportFragmentManager.findFragmentByTag(ImageAdDialog.TAG))
        }
        val intro = openDetail()
        // On the fourth open the dialog is expected; a trace: opens 1 to 3 find no ImageAdDialog,
        // open 4 finds one.
        assertTrue(Screens.runUntil(10) { intro.supportFragmentManager.findFragmentByTag(ImageAdDialog.TAG) != null })
        val dialog = intro.supportFragmentManager.findFragmentByTag(ImageAdDialog.TAG) as ImageAdDialog
        assertEquals("簡介", dialog.source)
        // Both the id match and ad(9)'s lookup must succeed, so ad 9 must be in the catalog.
        assertEquals(ad(9).get("ad_id").asInt, dialog.ad!!.id)
        (dialog.binding!!.second1 as View).performClick()
        assertEquals(ad(9).get("link").asString, shadowOf(intro).nextStartedActivity.dataString)
    }

    /** The image ad dialog shown in [fm], if any. */
    private fun imageAd(fm: androidx.fragment.app.FragmentManager) = fm.findFragmentByTag(ImageAdDialog.TAG) as ImageAdDialog?

    @Test
    fun theHomesImageAdsShowTheOpeningScreensPopupsByPageAndATapOpensItsLink() {
        // Two pages of the stand-in's opening_screen popups: the main screen's "首頁" ad takes the first, the
        // Korean home's "進版" ad (its page 1) the second.
        for ((id, sort) in listOf(25 to 0, 26 to 2)) server.catalog().getAsJsonArray("adverts").add(com.google.gson.JsonParser.parseString(
            "{\"ad_id\":$id,\"app_name\":\"opening_screen\",\"position\":\"popup_img\",\"ad_img\":\"/ads/2.jpg\",\"avkey\":\"\",\"link\":\"/ad/$id\",\"limit\":1,\"countdown\":0,\"sort\":$sort}"))
        // Opened after the two ads were added, so the app's ad fetch already includes them.
        val main = Screens.openMain()
        // single() fails if the main screen holds no ComicListFragment, or more than one.
        val home = main.supportFragmentManager.fragments.filterIsInstance<ComicListFragment>().single()
        // One dialog is in the activity's fragment manager and the other in the home fragment's
        // child manager; the wait ends only when both are present.
        assertTrue(Screens.runUntil(30) { imageAd(main.supportFragmentManager) != null && imageAd(home.childFragmentManager) != null })
        assertEquals("首頁", imageAd(main.supportFragmentManager)!!.source)
        // Ad 25 has sort 0, the lower of the two, and lands on the main screen.
        assertEquals(25, imageAd(main.supportFragmentManager)!!.ad!!.id)
        val entry = imageAd(home.childFragmentManager)!!
        assertEquals("進版", entry.source)
        // Ad 26, sort 2, is the one the home's own dialog shows.
        assertEquals(26, entry.ad!!.id)
        (entry.binding!!.second1 as View).performClick()
        // Only the suffix is checked, since the opened address need not be the catalog's bare
        // relative link.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("/ad/26"))
    }

    @Test
    fun aListPageFromTheHomeShowsItsAdsEveryFewComicsDecryptedAndATapOpensTheAd() {
        // The stand-in stores the list pages' ads (comic_result): two in-list ones (interval 2) and a banner one
        // (interval 3).
        for ((id, place, sort) in listOf(Triple(20, "general", 0), Triple(24, "general", 2), Triple(21, "banner", 1))) {
            // Each ad is added to the catalog as a JSON object. limit is 2 for the general places
            // and 3 for the banner.
            server.catalog().getAsJsonArray("adverts").add(com.google.gson.JsonParser.parseString(
                "{\"ad_id\":$id,\"app_name\":\"comic_result\",\"position\":\"$place\",\"ad_img\":\"/ads/2.jpg\",\"avkey\":\"\",\"link\":\"/ad/$id\",\"limit\":${if (place == "general") 2 else 3},\"countdown\":0,\"sort\":$sort}"))
        }
        // An image still encrypted does not decode.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false)
        // With invalid image data refused, a picture only decodes if it was decrypted first.
        val main = Screens.openMain()
        assertTrue(Screens.runUntil(30) { Screens.texts(main).contains("夜班日誌") })
        val home = main.supportFragmentManager.fragments.filterIsInstance<ComicListFragment>().single()
        // The Korean home's first category's "more" opens its list.
        val at = home.bannerAdapter.itemCount + home.contentAdapter.items.indexOfFirst { (it as? HeaderEntity)?.action is ActionMore && (it.action as ActionMore).type == "category" }
        val rows = home.binding.recyclerView
        rows.scrollToPosition(at)
        // Scrolling only requests a layout, so the view holder exists only after the wait.
        assertTrue(Screens.runUntil(10) { rows.findViewHolderForAdapterPosition(at) != null })
        rows.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.home_header_more).performClick()
        // The list screen is built from the intent the "more" tap started.
        val list = Robolectric.buildActivity(com.g2.app.ui.list.ListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Of the list activity's ComicListPage fragments, the one that is resumed is the page on
        // screen.
        val page = list.supportFragmentManager.fragments.filterIsInstance<ComicListPage>().first { it.isResumed }
        // Covers arrive asynchronously, so the items are read only once at least one CoverEntity
        // exists.
        assertTrue(Screens.runUntil(30) { page.adapter.items.any { it is CoverEntity } })

        // Its five comics with the ads: the in-list ones (20 and 24) after every two comics, the banner one (21) after
        // the first three rows.
        val kinds = page.adapter.items.joinToString("") { item ->
            when (item) {
                is CoverEntity -> "C"
                is PortraitAdEntity -> "P" + item.id
                is LandscapeAdEntity -> "L" + item.id
                else -> "?"
            }
        }
        // Trace: index 0 C, 1 C, 2 P20 after two comics, 3 L21 after three rows, 4 C, 5 C, 6 P24,
        // 7 C. That gives five comics and three ads.
        assertEquals("CCP20L21CCP24C", kinds)

        // The ad's picture is the stand-in's, decrypted; a tap opens the ad's link.
        val rv = page.binding!!.first1 as androidx.recyclerview.widget.RecyclerView
        // Position 2 holds ad 20, as the trace above shows.
        rv.scrollToPosition(2)
        assertTrue(Screens.runUntil(10) {
            val row = rv.findViewHolderForAdapterPosition(2)?.itemView
            // A BitmapDrawable shows the picture decoded, which, with invalid data refused, means
            // it was decrypted.
            row != null && row.imageDrawable() is android.graphics.drawable.BitmapDrawable
        })
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The row's tap opens a VIEW intent ending in ad 20's relative link.
        assertTrue(opened.dataString!!.endsWith("/ad/20"))
    }

    /** The drawable of the first image under this view. */
    private fun View.imageDrawable(): android.graphics.drawable.Drawable? = when (this) {
        is android.widget.ImageView -> drawable
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).imageDrawable() }
        else -> null
    }

    @Test
    fun theUpdateDownloadsItsPackageAndHandsItToTheInstallerThroughTheFileProvider() {
        // Set before the launch activity is built, so the app's first appinfo read sees these
        // versions.
        server.catalog().getAsJsonObject("appinfo").apply {
            addProperty("andro.latest_version", "1.1.4")
            addProperty("andro.version", "[\"1.1.3\", \"1.1.4\"]")
        }
        // The user has let this app install packages.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Waits until the update dialog shows the text naming version 1.1.4.
        assertTrue(Screens.runUntil(60) { Screens.dialogTexts().contains("發現新版本 1.1.4") })
        val confirm = ArrayList<View>()
        // findViewsWithText matches views whose text contains the label, ignoring case, and
        // first() taps the first of them.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(confirm, "確認", View.FIND_VIEWS_WITH_TEXT)
        confirm.first().performClick()

        var install: Intent? = null
        // The installer is started for a result, so it is read from nextStartedActivityForResult.
        // The lambda keeps the intent for use after the wait.
        assertTrue(Screens.runUntil(60) { install = shadowOf(launch).nextStartedActivityForResult?.intent; install != null })
        // The package is downloaded exactly once.
        assertEquals(1, server.hits["GET /downloads/app.apk"]?.get())
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.g2.app.provider", install!!.data!!.authority)
        // Without the read grant, the installer could not open the content URI.
        assertTrue(install!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The address is the app's FileProvider's for the downloaded package, which is the stand-in's.
        val apk = File(app.getExternalFilesDir(null), "update.apk")
        // Equal only if the intent names update.apk in the external files dir through the
        // com.g2.app.provider authority.
        assertEquals(androidx.core.content.FileProvider.getUriForFile(app, "com.g2.app.provider", apk), install!!.data)
        // The file on disk matches the server's package byte for byte.
        assertTrue(server.updateApk.contentEquals(apk.readBytes()))
    }

    @Test
    fun theMainScreensPlanButtonShowsTheFirstBuyIconAndAfterABuyTheReBuyIcon() {
        val main = Screens.openMain()
        val icon = main.findViewById<android.widget.ImageView>(R.id.custom_image)
        // Both conditions must hold: the first-buy icon was requested and the image view has a
        // drawable.
        assertTrue(Screens.runUntil(30) { server.hits["GET /icons/first_buy.png"] != null && icon.drawable != null })
        // The rebuy icon was not requested at all; its key is absent, so the value is null.
        assertEquals(null, server.hits["GET /icons/rebuy.png"])

        // User 1001 turns VIP on the server, so the next open should fetch the rebuy icon.
        server.setVip(1001, true)
        Screens.openMain()
        assertTrue(Screens.runUntil(30) { server.hits["GET /icons/rebuy.png"] != null })
    }

    @Test
    fun anAccountSyncFindingTheUserTurnedVipDropsTheAdsAndTurnedBackFetchesThemAgain() {
        val ads = File(app.filesDir, "datastore/ads.pb")
        val main = Screens.openMain()
        assertTrue(ads.length() > 0)
        // Clicking menu_search in the drawer header starts the account sync.
        fun sync(screen: com.g2.app.ui.MainActivity) =
            (screen.baseBinding.navView as com.google.android.material.navigation.NavigationView).getHeaderView(0)
                .findViewById<View>(R.id.menu_search).performClick()

        // The drawer's account sync finds the user VIP now: the ads refresh deletes the stored ads and the main
        // screen starts again.
        server.setVip(1001, true)
        sync(main)
        // The stored list is deleted after the sync finds the user VIP.
        assertTrue(Screens.runUntil(30) { !ads.exists() })
        // Still one request: the list was deleted without being fetched again.
        assertEquals(1, server.hits["GET /v1/advert/list"]?.get())
        var restarted: Intent? = null
        // Keeps the restart intent so the next screen can be built from it.
        assertTrue(Screens.runUntil(10) { restarted = shadowOf(main).nextStartedActivity; restarted != null })
        // The restarted main screen is built here, since Robolectric does not launch it.
        val again = Robolectric.buildActivity(com.g2.app.ui.MainActivity::class.java, restarted).setup().get()

        // No longer VIP: the next sync asks for the ad list again (the app's data store keeps the same list).
        server.setVip(1001, false)
        sync(again)
        // The second sync, with the user no longer VIP, brings the request count for the list to
        // 2.
        assertTrue(Screens.runUntil(30) { server.hits["GET /v1/advert/list"]?.get() == 2 })
    }
}
