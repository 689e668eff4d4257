package app.intro

import android.support.v4.media.session.y_2
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.entity.ChapterGridItem
import app.entity.ChapterListItem
import app.entity.PayEntity
import app.entity.TabItem
import app.entity.UserEntity
import app.feed.PlanViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.g2.app.R
import com.g2.app.ui.intro.IntroActivity
import ui.binding.ActivityBaseBinding
import ui.binding.ButtonBinding
import ui.binding.ContactItemBinding

/*
 * The comic detail screen's members, adapters and views under the names its handlers use.
 */

/** A list adapter's items (BRVAH's items, R8 name `a`). */
internal val BaseQuickAdapter<*, *>.a: List<Any?> get() = items

/** Hands a new list to a list adapter (BRVAH's submitList, R8 name `q`). */
@Suppress("UNCHECKED_CAST")
internal fun BaseQuickAdapter<*, *>.q(list: List<*>?) = (this as BaseQuickAdapter<Any, *>).submitList(list as List<Any>?)

/** The chapter chip list's adapter. */
internal val IntroActivity.entryAdapter: BaseQuickAdapter<*, *>
    get() = ((binding.chapterSection as ContactItemBinding).third as RecyclerView).adapter as BaseQuickAdapter<*, *>

/** The comic grid's adapter (related comics, their header and the summary ads). */
internal val IntroActivity.comicAdapter: BaseQuickAdapter<*, *> get() = contentAdapter as BaseQuickAdapter<*, *>

/** The plan and payment view model. */
internal val IntroActivity.paymentViewModel: PlanViewModel get() = planViewModel

/** A new signed-in user (or none) updates the drawer. */
internal fun IntroActivity.onUserChanged(user: UserEntity) = bindUserEntity(user)

/** Choosing a payment method pays the selected plan with it. */
internal fun IntroActivity.selectPayMethod(type: String) = openTabAction(type)

/** Opens the reader at a chapter. */
internal fun IntroActivity.openTarget(chapterId: Int) = openReader(chapterId)

/** The gap of a shortened chapter list shows every chapter. */
internal fun IntroActivity.handleEmptyEntry() = showAllChapters()

/** A locked chapter needs the unlock dialog (sign-in or plan) before it can be read. */
internal val ChapterGridItem.requiresLogin: Boolean get() = isLocked
internal val ChapterListItem.requiresLogin: Boolean get() = isLocked

/** The chapter a chip or row opens. */
internal val ChapterGridItem.target: Int get() = id
internal val ChapterListItem.target: Int get() = id

/** The plan section under the chapters: the plan tabs and the payment methods. */
internal val ButtonBinding.layoutBottom: IntroPlanViews
    get() = IntroPlanViews((tabSection as ActivityBaseBinding).root)

/** The plan section's views. */
class IntroPlanViews(root: View) {
    val payPanel = IntroPayPanel(root)
}

/** The payment method rows of the plan section. */
class IntroPayPanel(root: View) {
    val alipay = IntroPayRow(
        root.findViewById(R.id.intro_pay_alipay),
        root.findViewById(R.id.intro_pay_alipay_icon),
        root.findViewById(R.id.intro_pay_alipay_title),
    )
    val wechatPay = IntroPayRow(
        root.findViewById(R.id.intro_pay_wechat),
        root.findViewById(R.id.intro_pay_wechat_icon),
        root.findViewById(R.id.intro_pay_wechat_title),
    )
    val divider: View = root.findViewById(R.id.intro_pay_divider)
    val payMethodList: View = root.findViewById(R.id.intro_pay_method_list)
}

/** One payment method row: the tappable row, its icon and its name. */
class IntroPayRow(val container: View, val icon: ImageView, val title: TextView)

/** The payment methods of the plan at [position] of the plan list. */
@Suppress("UNCHECKED_CAST")
internal fun PlanViewModel.payMethods(position: Int): List<PayEntity> = getFeatures(position) as List<PayEntity>

/** Pays plan [item] with payment method [payment], reported as coming from [source]. */
internal fun PlanViewModel.pay(item: TabItem, payment: Int, source: String, callback: y_2) =
    loadPlan(item, payment, source, callback)

/* WorkManager's logger and Room's transactions under their R8 names, as the merged task runner calls them. */

/** Logger.debug. */
internal fun androidx.work.Logger.a(tag: String, message: String) = debug(tag, message)

/** Logger.warning. */
internal fun androidx.work.Logger.g(tag: String, message: String) = warning(tag, message)

/** Logger.error with its cause. */
internal fun androidx.work.Logger.c(tag: String, message: String, error: Throwable) = error(tag, message, error)

/** RoomDatabase.assertNotSuspendingTransaction. */
@Suppress("RestrictedApi")
internal fun androidx.room.RoomDatabase.b() = assertNotSuspendingTransaction()

/** RoomDatabase.beginTransaction. */
@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.c() = beginTransaction()

/** RoomDatabase.setTransactionSuccessful. */
@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.v() = setTransactionSuccessful()

/** RoomDatabase.endTransaction. */
@Suppress("DEPRECATION")
internal fun androidx.room.RoomDatabase.r() = endTransaction()
