package account

import android.view.View
import app.feed.FeedViewModel
import app.entity.MemberItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.StaticTitleProvider as NoText
import app.feed.ErrorHandlingCollector as PasswordResetCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import app.network.resetPassword as sendPasswordReset
import com.google.android.material.tabs.TabLayout
import com.google.android.gms.internal.measurement.X1_2

/*
 * Library and view-model members under the names the account pages call them by.
 */

/** The "user_info" links as LiveData (read once when observed). */
val FeedViewModel.pagedCombinedLiveData: LiveData<List<MemberItem>?>
    get() {
        val data = MutableLiveData<List<MemberItem>?>()
        viewModelScope.launch { data.value = loadUserInfo() }
        return data
    }

/** TabLayout.getTabAt. */
fun TabLayout.h(index: Int): TabLayout.Tab? = getTabAt(index)

/** TabLayout.addOnTabSelectedListener. */
fun TabLayout.a(listener: TabLayout.OnTabSelectedListener) = addOnTabSelectedListener(listener)

/** The tab's custom view; setting it redraws the tab. */
var TabLayout.Tab.e: View?
    get() = customView
    set(value) {
        setCustomView(value)
    }

/** Redraws the tab with its custom view. */
fun TabLayout.Tab.d() {
    setCustomView(customView)
}

/** Whether the tab is the selected one. */
fun TabLayout.Tab.a(): Boolean = isSelected

/** RequestBuilder.placeholder(resId). */
fun com.bumptech.glide.RequestBuilder<*>.j(resId: Int): com.bumptech.glide.RequestBuilder<*> = placeholder(resId)

/** RequestBuilder.override(width, height). */
fun com.bumptech.glide.RequestBuilder<*>.i(width: Int, height: Int): com.bumptech.glide.RequestBuilder<*> = override(width, height)

/** RequestBuilder.into(view) for a view held untyped. */
fun com.bumptech.glide.RequestBuilder<*>.B(view: Any?) = into(view as android.widget.ImageView)

/** A tap on the banner ad: its link opens, and the click is reported (page "登入", kind 3). */
fun AccountTabsFragment.onImageAdClick(ad: com.g2.app.data.entity.ImageAdEntity) {
    com.google.android.gms.internal.measurement.r1_2.K(requireContext(), ad.link)
    app.analytics.ActionRequest("登入", ad.name, 3).send()
}

/** The list adapter itself (the page reads it as a held value). */
val SnapListAdapter.value: SnapListAdapter get() = this

/** MutableLiveData.setValue. */
fun <T> androidx.lifecycle.MutableLiveData<T>.k(value: T) = setValue(value)

/** The account view model itself (the forms read it as a held value). */
val app.feed.LoginViewModel.value: app.feed.LoginViewModel get() = this

/**
 * Sends the password reset ([body]: e-mail, code, new password twice) in the view model's scope:
 * [target].b shows loading while it runs; the result goes to [app.feed.ErrorHandlingCollector]
 * (a success dialog to [target].c, a server error's field message to [target].d).
 */
@Suppress("UNCHECKED_CAST")
fun app.feed.LoginViewModel.resetPassword(body: com.g2.app.data.model.ResetPwdBody, target: android.support.v4.media.session.y_2) {
    val repository = (userRepo.get() as Any) as app.network.TokenRepository
    val loading = target.b as (Any?, Any?) -> Any?
    viewModelScope.launch {
        kotlinx.coroutines.flow.flow<Any?> { sendPasswordReset(repository, body) }
            .onStart { loading(true, NoText) }
            .onCompletion { loading(false, NoText) }
            .collect(PasswordResetCollector(this@resetPassword, target) as kotlinx.coroutines.flow.FlowCollector<Any?>)
    }
}

/**
 * Shows an account form's three check results at once: the e-mail's on the first field, the
 * password's on the second and the confirmation's on the fourth (an empty text clears an error).
 */
fun showFieldChecks(
    context: android.content.Context,
    binding: ui.binding.InputFormBinding,
    email: text.AdText,
    password: text.AdText,
    confirmation: text.AdText,
) {
    X1_2.z(context, binding.firstLayout, binding.firstInput, email)
    X1_2.z(context, binding.secondLayout, binding.secondInput, password)
    X1_2.z(context, binding.fourthLayout, binding.fourthInput, confirmation)
}
