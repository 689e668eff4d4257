package accounttests

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.g2.app.R
import com.g2.app.ui.MainActivity
import com.g2.app.ui.account.AccountActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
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
import org.robolectric.Shadows.shadowOf
import start.Screens
import stub.ApiStubServer
import java.time.Duration

/** The account screen as the drawer and the member centre open it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    /** Taps [id] on [activity] as a user does, past the buttons' double-tap guard. */
    private fun tap(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(id).performClick()
    }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun error(activity: Activity, id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()

    /** The intent the main screen opened the account screen with, and the screen's controller. */
    private lateinit var opened: Intent
    private lateinit var controller: org.robolectric.android.controller.ActivityController<AccountActivity>

    /** Opens the account screen from the drawer's [button] of the main screen. */
    private fun openFromDrawer(main: MainActivity, button: Int): AccountActivity {
        main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<Button>(button).performClick()
        val intent = shadowOf(main).nextStartedActivity
        opened = intent
        assertEquals(AccountActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(AccountActivity::class.java, intent).setup()
        val account = controller.get()
        Screens.runUntil(5) { Screens.texts(account).isNotEmpty() }
        return account
    }

    @Test
    fun signInChecksTheFieldsShowsAWrongPasswordAndThenTheDrawerShowsTheUser() {
        server.addAccount("reader@mail.example", "secret12")
        val main = Screens.openMain()
        val account = openFromDrawer(main, R.id.signInBtn)
        assertTrue(Screens.show(account).containsAll(listOf("登入", "註冊")))

        // A malformed email and a short password are refused before any request.
        type(account, R.id.first_input, "reader@mail")
        type(account, R.id.second_input, "abc")
        tap(account, R.id.submit_button)
        Screens.runUntil(2) { false }
        assertEquals("信箱格式不正確", error(account, R.id.fourth_layout))
        assertEquals("密碼格式不正確", error(account, R.id.second_layout))
        assertNull(server.hits["POST /v1/user/login"])

        // A wrong password: the stand-in's answer is shown under the password field.
        type(account, R.id.first_input, "reader@mail.example")
        type(account, R.id.second_input, "wrong123")
        tap(account, R.id.submit_button)
        assertTrue(Screens.runUntil(10) { error(account, R.id.second_layout) == "密碼錯誤" })
        assertNull(error(account, R.id.fourth_layout))
        Screens.show(account)

        // The right one signs in: the screen closes with RESULT_OK and the drawer shows the account's email.
        type(account, R.id.second_input, "secret12")
        tap(account, R.id.submit_button)
        assertTrue(Screens.runUntil(10) { account.isFinishing })
        assertEquals(2, server.hits["POST /v1/user/login"]?.get())
        val result = shadowOf(account)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(main).receiveResult(opened, result.resultCode, result.resultIntent)
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertTrue(Screens.runUntil(15) { header.findViewById<TextView>(R.id.tvMailOrId).text.toString() == "reader@mail.example" })
        assertEquals("一般會員", header.findViewById<TextView>(R.id.tvTypeName).text.toString())
    }

    @Test
    fun theScreenRecreatedWithItsStateKeepsOneTabsPageShowingItsTabs() {
        openFromDrawer(Screens.openMain(), R.id.signInBtn)
        val again = controller.recreate().get()
        Screens.runUntil(2) { false }
        assertEquals(1, again.supportFragmentManager.fragments.filterIsInstance<account.AccountTabsFragment>().size)
        assertTrue(Screens.texts(again).containsAll(listOf("登入", "註冊")))
    }

    @Test
    fun signUpSendsACodeRefusesAMismatchAndAWrongCodeThenBindsTheEmailAndTheCountdownOutlivesTheScreen() {
        val main = Screens.openMain()
        val account = openFromDrawer(main, R.id.createAccBtn)
        assertTrue(Screens.show(account).contains("發送驗證碼"))

        // The code is asked for (action "binding"); the stand-in's message shows and the resend countdown starts.
        type(account, R.id.first_input, "new@mail.example")
        tap(account, R.id.submit_button)
        assertTrue(Screens.runUntil(10) { account.findViewById<TextInputLayout>(R.id.third_layout).helperText == "驗證碼已寄到 new@mail.example" })
        val send = account.findViewById<Button>(R.id.submit_button)
        assertTrue(send.text.endsWith("後重新發送"))
        assertFalse(send.isEnabled)
        val sentAt = account.getSharedPreferences(account.packageName + "_preferences", 0).getLong("prefs_auth_code_timestamp", 0)
        assertTrue(System.currentTimeMillis() - sentAt in 0..60_000)
        val code = server.lastCode("binding", "new@mail.example")!!

        // A mismatched confirmation is refused on the screen; a wrong code by the stand-in, under the code field.
        type(account, R.id.third_input, if (code == "000000") "111111" else "000000")
        type(account, R.id.second_input, "secret12")
        type(account, R.id.fourth_input, "secret13")
        tap(account, R.id.reset_button)
        Screens.runUntil(2) { false }
        assertEquals("請再次輸入密碼", error(account, R.id.fourth_layout))
        assertNull(server.hits["POST /v1/user/bindMail"])
        type(account, R.id.fourth_input, "secret12")
        tap(account, R.id.reset_button)
        assertTrue(Screens.runUntil(10) { error(account, R.id.third_layout) == "驗證碼錯誤" })

        // The right code binds the email: the user info is read again and a confirm dialog shows; its
        // button closes the screen with RESULT_OK (sign-up done) and the drawer shows the email.
        type(account, R.id.third_input, code)
        tap(account, R.id.reset_button)
        assertTrue(Screens.runUntil(10) { Screens.dialogTexts().contains("前往") })
        assertEquals(listOf("信箱綁定成功", "前往"), Screens.dialogTexts())
        assertFalse(account.isFinishing)
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "前往")
        assertTrue(Screens.runUntil(10) { account.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(account).resultCode)
        assertEquals(app.feed.AuthMode.SIGNUP, shadowOf(account).resultIntent.getSerializableExtra("accountView_type"))
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(account).resultIntent)
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertTrue(Screens.runUntil(15) { header.findViewById<TextView>(R.id.tvMailOrId).text.toString() == "new@mail.example" })

        // Opened again within the 100 seconds, the sign-up page resumes the countdown from the stored time.
        val again = openFromDrawer(main, R.id.createAccBtn)
        val resend = again.findViewById<Button>(R.id.submit_button)
        assertTrue(Screens.runUntil(5) { resend.text.endsWith("後重新發送") })
        assertFalse(resend.isEnabled)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedCode() {
        server.addAccount("reader@mail.example", "secret12")
        val main = Screens.openMain()
        // The FORGET page as the member centre's "forgot" link opens it.
        val intent = Intent(main, AccountActivity::class.java).putExtra("accountView_type", app.feed.AuthMode.FORGET)
        val account = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        assertTrue(Screens.runUntil(5) { Screens.texts(account).contains("發送驗證碼") })
        type(account, R.id.et_email, "reader@mail.example")
        tap(account, R.id.btn_forget_send_code)
        assertTrue(Screens.runUntil(10) { account.findViewById<TextInputLayout>(R.id.layout_code).helperText == "驗證碼已寄到 reader@mail.example" })
        val code = server.lastCode("forgetPw", "reader@mail.example")!!

        // A wrong code: the stand-in's message under the code field, the password unchanged.
        type(account, R.id.et_code, if (code == "000000") "111111" else "000000")
        type(account, R.id.et_new_password, "newpass34")
        type(account, R.id.et_confirm_password, "newpass34")
        tap(account, R.id.btn_forget_submit)
        assertTrue(Screens.runUntil(10) { error(account, R.id.layout_code) == "驗證碼錯誤" })
        assertEquals("secret12", server.passwordOf("reader@mail.example"))

        // The mailed code: the stand-in stores the new password and the screen says so.
        type(account, R.id.et_code, code)
        tap(account, R.id.btn_forget_submit)
        assertTrue(Screens.runUntil(10) { Screens.dialogTexts().contains("密碼已重設，請重新登入") })
        assertEquals("newpass34", server.passwordOf("reader@mail.example"))
        Screens.show(account)
    }

    @Test
    fun theMemberCentreChangesThePasswordAndItsForgotLinkOpensTheForgetPage() {
        server.addAccount("reader@mail.example", "secret12", "5f2c9a1e7b3d4c60")
        val main = Screens.openMain()
        tap(main, R.id.btnFavorite)
        val member = Robolectric.buildActivity(com.g2.app.ui.member.MemberActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(Screens.runUntil(10) { Screens.texts(member).contains("修改密碼") })
        // The first tab (1001) comes up selected with no page yet: the user taps another tab and back.
        val tabs = member.binding.tabs as com.google.android.material.tabs.TabLayout
        tabs.getTabAt(3)!!.select()
        Screens.runUntil(2) { false }
        tabs.getTabAt(0)!!.select()
        assertTrue(Screens.runUntil(10) { Screens.texts(member).contains("忘記密碼？") })

        // A short new password is refused on the page.
        type(member, R.id.et_old_password, "secret12")
        type(member, R.id.et_new_password, "abc")
        type(member, R.id.et_confirm_password, "abc")
        tap(member, R.id.btn_confirm)
        Screens.runUntil(2) { false }
        assertEquals("密碼格式不正確", error(member, R.id.layout_new_password))
        assertNull(server.hits["POST /v1/user/changePassword"])

        // A valid one: the stand-in stores it and the page says so.
        type(member, R.id.et_new_password, "changed56")
        type(member, R.id.et_confirm_password, "changed56")
        tap(member, R.id.btn_confirm)
        assertTrue(Screens.runUntil(10) { Screens.dialogTexts().contains("密碼已變更") })
        assertEquals("changed56", server.passwordOf("reader@mail.example"))

        // The "forgot" link opens the account screen on its FORGET page.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        tap(member, R.id.tv_forgot_password)
        val forget = shadowOf(member).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, forget.component!!.className)
        val account = Robolectric.buildActivity(AccountActivity::class.java, forget).setup().get()
        assertTrue(Screens.runUntil(5) { Screens.texts(account).contains("發送驗證碼") })
        assertEquals(app.feed.AuthMode.FORGET, account.accountViewType)
    }

    /** Taps the button labelled [label] on the dialog shown last. */
    private fun tapDialog(label: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    @Test
    fun loginModeAsksToSignInAgainAndBackHandsStartFromToTheCaller() {
        val main = Screens.openMain()
        fun open(vararg extras: Pair<String, java.io.Serializable>): AccountActivity {
            val intent = Intent(main, AccountActivity::class.java)
            for ((k, v) in extras) intent.putExtra(k, v)
            val account = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
            Screens.runUntil(3) { false }
            return account
        }
        // No screen in the tree opens LOGIN mode or gives start_from: the intents carry them as a caller would.
        // LOGIN: the confirm/back dialog; confirm shows the sign-in page, back closes the screen.
        val login = open("accountView_type" to app.feed.AuthMode.LOGIN)
        assertEquals(listOf("帳號或密碼錯誤", "登入失敗，請稍後再試", "返回", "確認"), Screens.dialogTexts())
        tapDialog("確認")
        assertTrue(Screens.runUntil(5) { Screens.texts(login).contains("還沒有帳號？立即註冊") })
        assertFalse(login.isFinishing)
        val login2 = open("accountView_type" to app.feed.AuthMode.LOGIN)
        tapDialog("返回")
        assertTrue(Screens.runUntil(3) { login2.isFinishing })

        // Back from the sign-in page hands start_from back with RESULT_OK; without it the caller sees a cancel.
        val from = open("accountView_type" to app.feed.AuthMode.SIGN_IN, "start_from" to "comic_home")
        from.onBackPressedDispatcher.onBackPressed()
        assertTrue(from.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(from).resultCode)
        assertEquals("comic_home", shadowOf(from).resultIntent.getStringExtra("start_from"))
        val plain = open("accountView_type" to app.feed.AuthMode.SIGN_IN)
        plain.onBackPressedDispatcher.onBackPressed()
        assertTrue(plain.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).resultCode)
    }
}
