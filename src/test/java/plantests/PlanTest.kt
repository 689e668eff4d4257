package plantests

import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.g2.app.R
import com.g2.app.ui.plan.PlanActivity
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

/** The plan screen as the drawer's menu opens it: the stand-in's plans, a plan and a payment chosen, each answer of the billing stand-in (which never pays an order). */
@RunWith(RobolectricTestRunner::class)
class PlanTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    @Test
    fun thePlansFromTheStandInAreShownAndAPurchaseIsAnsweredUnpaid() {
        val main = Screens.openMain()
        // The drawer menu's "upgrade VIP" item runs openPlanPage("menu").
        main.openPlanPage("menu")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlanActivity::class.java.name, intent.component!!.className)
        assertEquals("menu", intent.getStringExtra("level_up_from"))

        val plan = Robolectric.buildActivity(PlanActivity::class.java, intent).setup().get()
        fun shows(text: String) = Screens.texts(plan).any { it.contains(text) }
        assertTrue(Screens.runUntil(30) { shows("月卡") && shows("季卡") })
        Screens.show(plan)

        // A plan and a payment chosen, the buy button asks to confirm; confirmed, the purchase goes to the billing stand-in.
        buyFirstPlan(plan, R.id.plan_pay_alipay)
        assertTrue(Screens.runUntil(20) { server.hits["GET /v1/payment/buy"] != null })
        // A guest has no account to buy with (402): the app sends the guest to the account screen.
        var next: android.content.Intent? = null
        assertTrue(Screens.runUntil(10) { next = shadowOf(plan).nextStartedActivity; next != null })
        assertEquals(com.g2.app.ui.account.AccountActivity::class.java.name, next!!.component!!.className)
    }

    /** Chooses the first plan and the [payment] button, taps buy and confirms the dialog. */
    private fun buyFirstPlan(plan: PlanActivity, payment: Int) {
        plan.findViewById<RecyclerView>(R.id.plan_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        plan.findViewById<TextView>(payment).performClick()
        Screens.runUntil(2) { false }
        plan.findViewById<TextView>(R.id.plan_buy).performClick()
        assertTrue(Screens.runUntil(10) { Screens.dialogTexts().contains("購買方案") })
        val confirm = ArrayList<android.view.View>()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(confirm, "確認", android.view.View.FIND_VIEWS_WITH_TEXT)
        confirm.last().performClick()
    }

    @Test
    fun aSignedInUsersPurchaseOpensThePaymentPageUnpaidAndAPlanNoLongerOnSaleIsRefused() {
        val id = server.addAccount("reader@mail.example", "secret12", "5f2c9a1e7b3d4c60")
        val main = Screens.openMain()
        main.openPlanPage("menu")
        val plan = Robolectric.buildActivity(PlanActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(Screens.runUntil(30) { Screens.texts(plan).any { it.contains("月卡") } })

        // WeChat chosen and confirmed: the stand-in makes an order, unpaid, and the app opens its payment page.
        buyFirstPlan(plan, R.id.plan_pay_wechat)
        var page: android.content.Intent? = null
        assertTrue(Screens.runUntil(20) { page = shadowOf(plan).nextStartedActivity; page != null })
        val order = server.orders.single()
        assertEquals(android.content.Intent.ACTION_VIEW, page!!.action)
        assertEquals(order["url"].asString, page!!.dataString)
        assertEquals(listOf(id, 1, 2, "menu", false), listOf(order["user_id"].asInt, order["plan"].asInt, order["payment"].asInt, order["source"].asString, order["paid"].asBoolean))

        // The plan is taken off sale meanwhile: the purchase is refused (401) with its dialog, and no order is made.
        server.catalog().getAsJsonObject("plans").getAsJsonArray("plan").remove(0)
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.dismiss()
        buyFirstPlan(plan, R.id.plan_pay_alipay)
        assertTrue(Screens.runUntil(20) { Screens.dialogTexts().contains("無法購買") })
        assertTrue(Screens.dialogTexts().contains("此方案或付款方式目前無法使用，請選擇其他方案"))
        assertEquals(1, server.orders.size)
        assertEquals(null, shadowOf(plan).nextStartedActivity)
    }
}
