package member

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.g2.app.R
import com.g2.app.ui.MainActivity
import com.g2.app.ui.member.MemberActivity
import com.g2.app.ui.plan.PlanActivity
import com.google.android.material.tabs.TabLayout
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
import start.Screens
import stub.ApiStubServer
import java.time.Duration

/** The member centre as the main screen's toolbar opens it, for a guest and for a signed-in user, unpaid and then VIP (the test's own call). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MemberTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    private fun tap(activity: android.app.Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(id).performClick()
    }

    /** Opens the member centre from the main screen's toolbar [button] (favourite: tab 0, history: 1, progress: 2). */
    private fun openMember(main: MainActivity, button: Int): MemberActivity {
        tap(main, button)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MemberActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MemberActivity::class.java, intent).setup().get()
    }

    private fun tabs(member: MemberActivity) = member.binding.tabs as TabLayout

    /** The member home's list of links, once its page is shown. */
    private fun links(member: MemberActivity) = member.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.rv_accounts)

    @Test
    fun theMemberCentreShowsTheUserItsTabsLinksAndFooterAndTheVipStateBothWays() {
        val id = server.addAccount("reader@mail.example", "secret12", "5f2c9a1e7b3d4c60")
        val main = Screens.openMain()
        val member = openMember(main, R.id.btnFavorite)
        assertTrue(Screens.runUntil(15) { Screens.texts(member).contains("會員ID：$id") })
        val tabTitles = (0 until tabs(member).tabCount).map { (tabs(member).getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.member_tab_text)).text.toString() }
        assertEquals(listOf("修改密碼", "訂單紀錄", "會員申請", "會員中心"), tabTitles)
        // Unpaid, first purchase: the email, no expiry, the "buy" button.
        assertTrue(Screens.texts(member).contains("信箱：reader@mail.example"))
        assertFalse(Screens.texts(member).any { it.startsWith("VIP到期日") })
        assertEquals("購買", member.findViewById<Button>(R.id.member_header_button).text.toString())

        // The member home tab: the two "user_info" links of the stand-in's ads; a tap opens one. The footer mails support and opens the contact link.
        tabs(member).getTabAt(3)!!.select()
        val shown = Screens.runUntil(10) { Screens.texts(member).contains("2") && links(member)?.childCount == 2 }
        assertTrue("links ${links(member)?.adapter?.itemCount} rows ${links(member)?.childCount} height ${links(member)?.height}", shown)
        println("SCREEN MemberActivity: " + Screens.texts(member).joinToString(" | "))
        assertFalse(Screens.texts(member).any { it.contains("user_info") })
        links(member)!!.getChildAt(0).performClick()
        val ad = shadowOf(member).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, ad.action)
        assertTrue(ad.dataString!!.endsWith("/ad/4") || ad.dataString!!.endsWith("/ad/5"))
        tap(member, R.id.contact_mail)
        val mail = shadowOf(member).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        tap(member, R.id.contact_link)
        assertEquals("/telegram", shadowOf(member).nextStartedActivity.dataString)

        // The header's button opens the plans, reported as from the member centre.
        tap(member, R.id.member_header_button)
        val plan = shadowOf(member).nextStartedActivity
        assertEquals(PlanActivity::class.java.name, plan.component!!.className)
        assertEquals("member", plan.getStringExtra("level_up_from"))

        // A VIP (the test's own call): the expiry and "upgrade VIP"; the member home lists no ads.
        server.setVip(id, true)
        val paid = openMember(Screens.openMain(), R.id.btnFavorite)
        assertTrue(Screens.runUntil(15) { Screens.texts(paid).contains("VIP到期日：2099-12-31 23:59:59") })
        assertEquals("升級VIP", paid.findViewById<Button>(R.id.member_header_button).text.toString())
        tabs(paid).getTabAt(3)!!.select()
        assertTrue(Screens.runUntil(10) { Screens.texts(paid).contains("會員連結") })
        Screens.runUntil(3) { false }
        println("SCREEN MemberActivity (VIP): " + Screens.texts(paid).joinToString(" | "))
        assertTrue(Screens.texts(paid).contains("0"))
        assertEquals(0, links(paid)!!.childCount)

        // The toolbar's history shortcut opens the centre on its orders tab (1002): the stand-in has no paid order to list.
        val orders = openMember(Screens.openMain(), R.id.btnHistory)
        assertTrue(Screens.runUntil(10) { Screens.texts(orders).contains("目前沒有內容") })
        assertTrue(server.hits["GET /v1/payment/user/order"] != null)
    }

    @Test
    fun aGuestsMemberCentreOffersSignUpAndThenShowsTheBoundEmail() {
        val member = openMember(Screens.openMain(), R.id.btnFavorite)
        assertTrue(Screens.runUntil(15) { Screens.texts(member).any { it.startsWith("會員ID：") } })
        assertEquals("註冊", member.findViewById<Button>(R.id.member_header_button).text.toString())
        tap(member, R.id.member_header_button)
        val signUp = shadowOf(member).nextStartedActivity
        assertEquals(app.feed.AuthMode.SIGNUP, signUp.getSerializableExtra("accountView_type"))

        // The guest binds an email there: the open member centre shows the line it hid for the guest.
        val account = Robolectric.buildActivity(com.g2.app.ui.account.AccountActivity::class.java, signUp).setup().get()
        account.findViewById<android.widget.EditText>(R.id.first_input).setText("new@mail.example")
        tap(account, R.id.submit_button)
        assertTrue(Screens.runUntil(10) { server.lastCode("binding", "new@mail.example") != null })
        account.findViewById<android.widget.EditText>(R.id.third_input).setText(server.lastCode("binding", "new@mail.example"))
        account.findViewById<android.widget.EditText>(R.id.second_input).setText("secret12")
        account.findViewById<android.widget.EditText>(R.id.fourth_input).setText("secret12")
        tap(account, R.id.reset_button)
        assertTrue(Screens.runUntil(10) { Screens.dialogTexts().contains("前往") })
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "前往")
        shadowOf(member).receiveResult(signUp, android.app.Activity.RESULT_OK, shadowOf(account).resultIntent)
        assertTrue(Screens.runUntil(15) { Screens.texts(member).contains("信箱：new@mail.example") })
    }

    /** The photo picker's answer: one PNG image, as a content provider serves it. */
    class PickedImages : android.content.ContentProvider() {
        val file: java.io.File get() = java.io.File(context!!.filesDir, "photo.png")
        override fun onCreate(): Boolean = true
        override fun getType(uri: android.net.Uri): String = "image/png"
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            android.database.MatrixCursor(arrayOf("_display_name")).apply { addRow(arrayOf<Any>("photo.png")) }
        override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun theMemberFormSendsTheEmailAndThePickedImageToTheStandIn() {
        val id = server.addAccount("reader@mail.example", "secret12", "5f2c9a1e7b3d4c60")
        val photo = Robolectric.setupContentProvider(PickedImages::class.java, "picked.images")
        val bytes = ByteArray(2048) { (it * 7).toByte() }
        photo.file.writeBytes(bytes)
        val main = Screens.openMain()
        // The toolbar's third shortcut opens the member centre on its third tab (1003), the form.
        val member = openMember(main, R.id.btnProgress)
        assertTrue(Screens.runUntil(15) { Screens.texts(member).contains("選擇圖片") })
        val form = member.supportFragmentManager.fragments.filterIsInstance<app.member.ui.MemberListFragment2>().single()

        // An email typed and an image picked: the picker's answer names the file and the app copies it into its cache.
        member.findViewById<android.widget.EditText>(R.id.textInputNameEdit).setText("apply@mail.example")
        tap(member, R.id.btnHelp)
        val pick = shadowOf(member).nextStartedActivityForResult
        assertTrue(pick != null)
        shadowOf(member).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://picked.images/1")))
        assertTrue(Screens.runUntil(10) { java.io.File(member.cacheDir, "temp_upload.png").length() == bytes.size.toLong() })
        assertEquals("photo.png", member.findViewById<TextView>(R.id.textInputNumberEdit).text.toString())

        // Sent: the stand-in stores the multipart body (email, the user's id, the image) and its answer is shown.
        tap(member, R.id.btnSubmit)
        val answered = Screens.runUntil(15) { Screens.dialogTexts().contains("資料已送出，我們會盡快審核") }
        assertTrue("hits ${server.hits.keys} uploads ${server.uploads} dialog ${Screens.dialogTexts()}", answered)
        val sent = server.uploads.single()
        assertEquals(listOf("apply@mail.example", "$id", "temp_upload.png", "image/png", bytes.size),
            listOf(sent["email"].asString, sent["token_uid"].asString, sent["file"].asString, sent["type"].asString, sent["size"].asInt))
        assertEquals("", form.binding!!.emailInput.text.toString())
    }
}
