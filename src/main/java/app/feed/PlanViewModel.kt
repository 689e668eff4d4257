/*
 * Holds the state of the plan purchase screen. On creation it loads user info from
 * dataStoreManager and passes it to sendInfo. launchPurchase and loadPlan each start a coroutine
 * in viewModelScope that hands off to submitPlan or requestPayment, so that work is cancelled
 * along with the view model. Loaded plans are read back through state, and buildPlanItem produces
 * the confirmation dialog for buying a plan.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.model.ServiceFactory

class PlanViewModel(
    val userRepo: app.network.TokenRepository,
    override val dataStoreManager: app.ads2.AdRepository,
    application: Application
) : app.feed.BaseViewModel(application) {

    init {
        viewModelScope.launch {
            val info = dataStoreManager.fetchUserInfo()
            sendInfo(info)
        }
    }

    private val mutableState =
        MutableLiveData<app.core.ResultWrapper>()

    /**
     * Observers get a read-only view, while updates go through mutableState.
     */
    val state: LiveData<app.core.ResultWrapper> = mutableState

    /** Posted when a purchase needs an account first (payment status 402). */
    val mutableDialog = MutableLiveData<Any?>()
    val status: LiveData<Any?> = mutableDialog


    /**
     * flag defaults to null, and both callbacks default to invoking ServiceFactory(18).
     */
    fun launchPurchase(
        flag: Boolean? = null,
        callback: android.support.v4.media.session.y_2,
        onSuccess: () -> Unit = { ServiceFactory(18).invoke() },
        onError: () -> Unit = { ServiceFactory(18).invoke() }
    ) {
        viewModelScope.launch {
            submitPlan(this@PlanViewModel, flag, callback, onSuccess, onError)
        }
    }

    /**
     * Reads the items list held in state, takes the entry at index and returns that PlanEntity's
     * items. It falls back to an empty list when state has no value or its items are null, but an
     * out-of-range index or an entry of another type throws.
     */
    fun getFeatures(index: Int): List<*> {
        return state.value
            ?.items
            ?.let { it as List<*> }
            ?.get(index)
            ?.let { (it as app.entity.PlanEntity).items }
            ?: emptyList<Any>()
    }

    fun buildPlanItem(plan: app.entity.PlanEntity, onClick: () -> Unit): app.data.model.DialogContent {
        // The plan name and duration unit are both resolved against the application and passed to
        // u2.k, and that result fills the info string's first format argument.
        val name = com.google.android.gms.internal.measurement.u2.k(
            plan.name
                .resolve(this.requireApplication()),
            plan.durationUnit.resolve(this.requireApplication())
        )

        // Confirm runs the caller's onClick, while cancel only runs ServiceFactory(18).
        return DialogContent(
            imageRes = com.g2.kotlinanime.R.drawable.plan_true,

            title = Title(
                resId = com.g2.kotlinanime.R.string.mua_s,
                formatArgs = emptyArray()
            ),

            key = Title(
                resId = com.g2.kotlinanime.R.string.mua_s_infor,
                formatArgs = arrayOf(
                    name,
                    plan.price
                )
            ),

            cfmBtn = DialogButton(
                title = Title(
                    resId = com.g2.kotlinanime.R.string.confirm,
                    formatArgs = emptyArray()
                ),
                action = onClick
            ),

            cclBtn = DialogButton(
                title = Title(
                    resId = com.g2.kotlinanime.R.string.cancel,
                    formatArgs = emptyArray()
                ),
                action = { ServiceFactory(18).invoke() }
            )
        )
    }

    /**
     * The payment request runs in viewModelScope, so leaving the screen cancels it.
     */
    fun loadPlan(plan: app.entity.PlanEntity, index: Int, authToken: String, callback: android.support.v4.media.session.y_2) {
        viewModelScope.launch {
            requestPayment(this@PlanViewModel, plan, index, authToken, callback)
        }
    }


    /**
     * The defaults value is never read: flag is always null, and both lambdas are wrapped so their
     * return values are dropped.
     */
    companion object {
        /**
         * Loads the plans for callers that pass the view model and a default-argument mask (bit 1
         * leaves the flag out).
         */
        fun launchPurchase(
            viewModel: PlanViewModel,
            callback: android.support.v4.media.session.y_2,
            onSuccess: () -> Any?,
            onError: () -> Any?,
            defaults: Int,
        ) = viewModel.launchPurchase(null, callback, { onSuccess() }, { onError() })
    }
}
