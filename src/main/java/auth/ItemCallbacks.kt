package auth

import android.support.v4.media.session.y_2
import app.ad.ConfirmDialog
import app.data.model.DialogContent
import app.entity.TabItem
import com.g2.app.ui.plan.PlanActivity
import plan.PlanStateHandler
import plan.checkedMethod

/**
 * The plan screen's purchase of [plan] once confirmed; [kind] 5 (the only one) pays it with the
 * chosen payment method, reported as coming from where the plan screen was opened ("level_up_from").
 * The payment page opens in the browser; a failure shows its dialog.
 */
class ItemCallbacks(
    private val activity: PlanActivity,
    private val plan: TabItem,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val method = activity.checkedMethod(plan) ?: return
        val source = activity.intent.getStringExtra("level_up_from").orEmpty()
        activity.planViewModel.loadPlan(
            plan,
            method.id,
            source,
            y_2(
                PlanStateHandler(activity, 1),
                { url: Any? -> (url as String?)?.let { activity.openUrl(it) } },
                { dialog: Any? -> (dialog as DialogContent?)?.let { ConfirmDialog.show(activity.supportFragmentManager, it) } },
            ),
        )
    }
}
