/*
 * Turns the plan list response into plan entities for PlanViewModel's state, or into a dialog or
 * message for the failure function. Each plan name is passed to r1_2.F, and the pair it returns
 * selects the title and label text. A plan becomes a NormalPlanEntity when planType is 0 and an
 * EventPlanEntity otherwise. filterEnabled decides whether all plans are posted or only the normal
 * ones plus one event plan. A 401 server error yields unauthorizedDialog, and every other error
 * goes through networkErrorMessage.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.entity.EventPlanEntity
import app.entity.NormalPlanEntity
import app.entity.PayEntity
import app.util3.RawText as ImageNotFoundException
import com.g2.app.data.remote.code
import com.g2.app.data.remote.errorBody
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.PlanResp
import com.g2.app.data.remote.NetworkResponse
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [planSubmit]: maps the received plans to entities and posts them,
 * or hands error results to the failure callback of [callbacks].
 */
internal class PlanListCollector(
    private val viewModel: PlanViewModel,
    private val filterEnabled: Boolean?,
    private val onSuccess: Invokable,
    private val onError: Invokable,
    private val callbacks: y_2,
) : FlowCollector<NetworkResponse<PlanResp, ErrorResp>> {
    override suspend fun emit(value: NetworkResponse<PlanResp, ErrorResp>) {
        // Cast once up front so that every error branch invokes the same function held in
        // callbacks.d.
        val onFailure = callbacks.d as (Any?) -> Unit
        when (value) {
            is NetworkResponse.SuccessResult -> {
                // map keeps the response order.
                val plans = value.data.plans.map { planItem ->
                    if (planItem.planType == 0) {
                        // Split the label off the plan name; it is shown on its own.
                        val (hasLabel, label) = r1_2.F(planItem.name)
                        val title: String
                        val labelText: String
                        // Requires label to be non-null whenever hasLabel is true. replace removes
                        // every occurrence of the label. For example, name "Gold 30% off" with
                        // label "30% off" gives title "Gold ", with the trailing space kept.
                        if (hasLabel) {
                            title = planItem.name.replace(label!!, "")
                            labelText = label
                        } else {
                            title = planItem.name
                            labelText = ""
                        }
                        // The fields cross over: labelText goes into name, title into icon,
                        // campaignImageUrl into price, weight into tag and price into changeFee.
                        // The payments of all payment groups are flattened into one PayEntity
                        // list.
                        NormalPlanEntity(
                            days = planItem.days,
                            name = ImageNotFoundException(labelText),
                            price = planItem.campaignImageUrl?.let(::ImageNotFoundException),
                            minTag = planItem.minTag?.let(::ImageNotFoundException),
                            campaignType = planItem.campaignType,
                            icon = ImageNotFoundException(title),
                            tag = planItem.weight,
                            payments = planItem.payments.map { it.payments.map { p -> PayEntity(p.id, p.typeName) } }
                                .flatten(),
                            changeFee = planItem.price,
                        )
                    } else {
                        // Same split as the normal branch. The only extra field for
                        // EventPlanEntity is subTitle, which takes the plan id, or an empty string
                        // when id is null.
                        val (hasLabel, label) = r1_2.F(planItem.name)
                        val title: String
                        val labelText: String
                        if (hasLabel) {
                            title = planItem.name.replace(label!!, "")
                            labelText = label
                        } else {
                            title = planItem.name
                            labelText = ""
                        }
                        EventPlanEntity(
                            days = planItem.days,
                            name = ImageNotFoundException(labelText),
                            price = planItem.campaignImageUrl?.let(::ImageNotFoundException),
                            minTag = planItem.minTag?.let(::ImageNotFoundException),
                            campaignType = planItem.campaignType,
                            icon = ImageNotFoundException(title),
                            tag = planItem.weight,
                            subTitle = planItem.id ?: "",
                            payments = planItem.payments.map { it.payments.map { p -> PayEntity(p.id, p.typeName) } }
                                .flatten(),
                            changeFee = planItem.price,
                        )
                    }
                }
                // Only true filters; null and false post the full list unchanged.
                if (filterEnabled == true) {
                    // Keeps every normal plan and only the first event plan.
                    val normalPlans = plans.asSequence().filterIsInstance<NormalPlanEntity>().toList()
                    // The order is rebuilt: plans N1, E1, N2, E2 give N1, N2, E1. All normal plans
                    // come first in their order, followed by the first event plan, so the original
                    // interleaving is lost. With no event plans, only the normal ones are posted.
                    val eventPlans = plans.asSequence().filterIsInstance<EventPlanEntity>().take(1).toList()
                    viewModel.mutableState.update(AdText(normalPlans + eventPlans))
                } else {
                    viewModel.mutableState.update(AdText(plans))
                }
            }

            is NetworkResponse.ServerError -> if (value.code == 401) {
                // A missing error body, error or vip flag counts as not VIP.
                val alreadyVip = value.errorBody?.error?.vip == true
                // Both arms pass the same flag to unauthorizedDialog and differ only in the
                // callback: onSuccess when VIP, onError otherwise.
                onFailure.invoke(
                    if (alreadyVip) viewModel.unauthorizedDialog(alreadyVip, onSuccess)
                    else viewModel.unauthorizedDialog(alreadyVip, onError),
                )
            } else {
                // Server errors other than 401 are handled the same way as the else branch.
                onFailure.invoke(
                    BaseViewModel.networkErrorMessage(viewModel, value as NetworkResponse.Error<PlanResp, ErrorResp>),
                )
            }

            else -> {
                // Any response that is neither a success nor a server error is cast to
                // NetworkResponse.Error before its message is built.
                onFailure.invoke(
                    BaseViewModel.networkErrorMessage(viewModel, value as NetworkResponse.Error<PlanResp, ErrorResp>),
                )
            }
        }
    }
}
