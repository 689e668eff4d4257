package app.feed

import android.support.v4.media.session.y_2
import androidx.lifecycle.MutableLiveData
import app.core.ResultWrapper
import app.data.model.PlanResp
import app.entity.PayEntity
import app.entity.PlanTab
import app.network.ApiRequestLauncher2
import app.util3.RawText
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkFailure
import net.elrarix.SuccessResult

/**
 * Loads the plans offered to the signed-in user (the plan list's summary form when [summary] is
 * true) and posts them as plan tabs to the view model's state, the first one chosen. The loading
 * indicator of [callback] runs meanwhile; a failure shows its dialog through [callback], whose
 * button runs [onError] (and [onSuccess] once the plans are shown).
 */
internal suspend fun submitPlan(
    viewModel: PlanViewModel,
    summary: Boolean?,
    callback: y_2,
    onSuccess: () -> Unit,
    onError: () -> Unit,
) {
    showLoading(callback)
    val uid = viewModel.dataStoreManager.fetchUserInfo().uid.toString()
    ApiRequestLauncher2(viewModel.userRepo, uid, summary).launch(FlowCollector { result ->
        hideLoading(callback)
        when (result) {
            is SuccessResult<*> -> {
                val plans = (result.data as PlanResp).data
                    .sortedBy { it.weight }
                    .mapIndexed { index, plan -> plan.toPlanTab(index == 0) }
                @Suppress("UNCHECKED_CAST")
                (viewModel.state as MutableLiveData<ResultWrapper>).postValue(ResultWrapper(plans))
                onSuccess()
            }
            is NetworkFailure -> {
                val dialog = BaseViewModel.buildResponseDialog(viewModel, result)
                @Suppress("UNCHECKED_CAST")
                (callback.d as (Any?) -> Any?).invoke(
                    dialog.copy(positive = dialog.positive.copy(event = { dialog.positive.event(); onError() }))
                )
            }
            else -> Unit
        }
    })
}

/** A plan as a plan tab: each payment group becomes one payment method (its first channel). */
private fun PlanResp.Plan.toPlanTab(chosen: Boolean): PlanTab = PlanTab(
    planId = id,
    planName = RawText(name),
    planTag = tag?.let { RawText(it) },
    planSubtitle = tag2?.let { RawText(it) },
    duration = app.ui.Title(arrayOf(days), com.g2.app.R.string.plan_days),
    price = price,
    payMethods = payments.mapNotNull { group -> group.payments.firstOrNull()?.let { PayEntity(it.id, group.type) } },
    chosen = chosen,
)
