package app.feed

import android.support.v4.media.session.y_2
import app.entity.PayEntity
import app.entity.TabItem
import com.g2.app.ui.plan.PlanActivity
import ui.binding.FragmentMemberBinding

/*
 * The names SwitchRunnable's plan order (kind 5) uses for the plan screen's members.
 */

/** A plan's payment methods. */
internal val TabItem.payments: List<PayEntity>
    get() = items

/** A payment method's name ("支付宝", "微信支付"). */
internal val PayEntity.name: String
    get() = type

/** The plan screen's view binding. */
internal val PlanActivity.binding: FragmentMemberBinding
    get() = binding5

/** The radio group of the payment methods. */
internal val FragmentMemberBinding.paymentGroup: Any
    get() = optionGroup

/** The plan screen's view model. */
internal val PlanActivity.viewModel: PlanViewModel
    get() = planViewModel

/** Orders [plan] with payment method [payment] from [source] (the screen that opened the plans). */
internal fun PlanViewModel.createOrder(plan: TabItem, payment: Int, source: String?, callback: y_2) =
    loadPlan(plan, payment, source ?: "", callback)
