package plan

import android.support.v4.media.session.y_2
import android.widget.RadioButton
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.data.model.DialogContent
import app.entity.TabItem
import app.entity.UserEntity
import app.feed.AuthMode
import app.feed.PlanViewModel
import app.feed.ResultMapper
import app.plan.PlanCallbackFactory
import app.plan.PlanGridAdapter
import com.g2.app.ui.plan.PlanActivity

/*
 * The plan screen's members under the names its callbacks use.
 */

/** The plan collection block, made the way the screen starts it (with no continuation yet). */
fun PlanSyncCoroutine(activity: PlanActivity, @Suppress("UNUSED_PARAMETER") continuation: Any?) = PlanSyncCoroutine(activity)

/** The plan grid's adapter, as a lazy value. */
internal val PlanActivity.adapter: Lazy<PlanGridAdapter>
    get() = lazyOf((binding5.recyclerView as RecyclerView).adapter as PlanGridAdapter)

/** A new signed-in user (or none) updates the drawer. */
internal fun PlanActivity.updateUser(user: UserEntity) = bindUserEntity(user)

internal fun PlanActivity.getPlanViewModel(): PlanViewModel = planViewModel

/** Loads the plans again (after a sign-in, a sign-out or a restored subscription). */
internal fun PlanActivity.reloadPlans() = planViewModel.launchPurchase(
    null,
    y_2(PlanStateHandler(this, 2), ResultMapper(24), PlanCallbacks(this, 7)),
    { PlanCallbackFactory(this, 1).invoke() },
    { PlanCallbackFactory(this, 2).invoke() },
)

/** A restored subscription changes the user and the plans offered. */
internal fun PlanActivity.restoreSubscription() {
    refreshUserEntity()
    reloadPlans()
}

internal fun PlanActivity.showError(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

internal fun PlanActivity.navigateToAuth(mode: AuthMode) = openAccountView(mode)

/** The payment method chosen with the radio buttons: the plan's first or second method. */
internal fun PlanActivity.checkedMethod(plan: TabItem) =
    if ((binding5.secondOption as RadioButton).isChecked) plan.items.getOrNull(1) else plan.items.getOrNull(0)

/** The purchase confirmation of [plan]; confirming runs [onConfirm]. */
internal fun PlanViewModel.createItemDialog(plan: TabItem, onConfirm: () -> Any?): DialogContent =
    buildPlanItem(plan) { onConfirm() }

/** Whether the plan is the chosen one. */
internal fun TabItem.isSelected(): Boolean = isEnabled
