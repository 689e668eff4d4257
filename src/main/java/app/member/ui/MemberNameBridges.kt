package app.member.ui

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.material.textfield.TextInputEditText
import ui.binding.ContactItemBinding
import ui.binding.FragmentMemberBinding
import ui.binding.PagerBinding
import app.ui.base.iconRes as baseIconRes

/*
 * The member pages' library and binding members under the shrunk names the pages call them by.
 */

/** The member form's views (FragmentMemberBinding slots in the order MemberListFragment2 builds it). */
val FragmentMemberBinding.d: Button get() = first as Button
val FragmentMemberBinding.c: Button get() = second as Button
val FragmentMemberBinding.f: ContactItemBinding get() = third as ContactItemBinding
val FragmentMemberBinding.g: CustomTextInputLayout get() = fourth as CustomTextInputLayout
val FragmentMemberBinding.h: CustomTextInputLayout get() = fifth as CustomTextInputLayout
val FragmentMemberBinding.j: RecyclerView get() = sixth as RecyclerView
val FragmentMemberBinding.i: TextInputEditText get() = seventh as TextInputEditText
val FragmentMemberBinding.e: TextInputEditText get() = eighth as TextInputEditText

/** The contact item's root (its container). */
val ContactItemBinding.b: View get() = root

/** The member list page's contact item and list (PagerBinding kind 5). */
val PagerBinding.first: ContactItemBinding get() = first1 as ContactItemBinding
val PagerBinding.second: RecyclerView get() = second1 as RecyclerView

/** RecyclerView.addItemDecoration. */
fun RecyclerView.i(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** LiveData.observe. */
fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

/** ConstraintLayout.LayoutParams.bottomToTop. */
var ConstraintLayout.LayoutParams.k: Int
    get() = bottomToTop
    set(value) {
        bottomToTop = value
    }

/** BaseQuickAdapter.submitList, for an adapter whose item type is left open. */
@Suppress("UNCHECKED_CAST")
fun BaseQuickAdapter<*, *>.q(list: List<*>?) = (this as BaseQuickAdapter<Any?, *>).submitList(list as List<Any?>?)

/** BaseQuickAdapter.items. */
val BaseQuickAdapter<*, *>.a: List<*> get() = items

/** The activity's view-model store, factory and creation extras, as the member pages ask for them. */
fun FragmentActivity.getViewModelStore(): ViewModelStore = viewModelStore
fun FragmentActivity.getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory
fun FragmentActivity.getDefaultViewModelCreationExtras(): CreationExtras = defaultViewModelCreationExtras

/* Material TabLayout and its tabs under their shrunk member names. */

/** TabLayout.removeAllTabs. */
fun com.google.android.material.tabs.TabLayout.j() = removeAllTabs()

/** TabLayout.newTab. */
fun com.google.android.material.tabs.TabLayout.i(): com.google.android.material.tabs.TabLayout.Tab = newTab()

/** TabLayout.getTabAt. */
fun com.google.android.material.tabs.TabLayout.h(index: Int): com.google.android.material.tabs.TabLayout.Tab? = getTabAt(index)

/** TabLayout.addTab(tab, setSelected). */
fun com.google.android.material.tabs.TabLayout.b(tab: com.google.android.material.tabs.TabLayout.Tab, setSelected: Boolean) =
    addTab(tab, setSelected)

/** The tabs added so far. */
val com.google.android.material.tabs.TabLayout.b: List<com.google.android.material.tabs.TabLayout.Tab>
    get() = (0 until tabCount).mapNotNull { getTabAt(it) }

/** TabLayout.addOnTabSelectedListener. */
fun com.google.android.material.tabs.TabLayout.a(listener: com.google.android.material.tabs.TabLayout.OnTabSelectedListener) =
    addOnTabSelectedListener(listener)

/** The tab's id. */
var com.google.android.material.tabs.TabLayout.Tab.h: Int
    get() = id
    set(value) {
        id = value
    }

/** The tab's view. */
val com.google.android.material.tabs.TabLayout.Tab.g: com.google.android.material.tabs.TabLayout.TabView
    get() = view

/** Tab.setText. */
fun com.google.android.material.tabs.TabLayout.Tab.c(text: CharSequence?): com.google.android.material.tabs.TabLayout.Tab = setText(text)

/** The tab's custom view; setting it redraws the tab. */
var com.google.android.material.tabs.TabLayout.Tab.e: View?
    get() = customView
    set(value) {
        setCustomView(value)
    }

/** Redraws the tab with its custom view. */
fun com.google.android.material.tabs.TabLayout.Tab.d() {
    setCustomView(customView)
}

/** Sends the ad-click report. */
fun app.analytics.ActionRequest.m() = send()

/** The signed-in user's flow, as the member centre names it. */
val app.core.state.UserStore.memberFlow: kotlinx.coroutines.flow.MutableSharedFlow<app.entity.UserEntity>
    get() = userFlow

/** Binds the user to the drawer and header views. */
fun com.g2.app.ui.member.MemberActivity.bindMember(user: app.entity.UserEntity) = bindUserEntity(user)

/** Opens the link the member menu names. */
fun com.g2.app.ui.member.MemberActivity.reportClick(name: String) = openUrl(name)

/** Opens the account screen in [mode]. */
fun com.g2.app.ui.member.MemberActivity.startAuth(mode: app.feed.AuthMode) = openAccountView(mode)

/** Whether the tab can be chosen. */
val app.entity.TabEntity.enabled: Boolean get() = isEnable

/** Mails the support address (the member pages' contact title and action button). */
fun app.feed.FeedViewModel.navigate(context: android.content.Context) = sendFeedbackMail(context)

/** Mails the support address (the member pages' mail link). */
fun app.feed.FeedViewModel.contactSupport(context: android.content.Context) = sendFeedbackMail(context)

/** The number of "user_info" links the member page lists. */
suspend fun app.feed.FeedViewModel.fetchTotal(): CharSequence = (loadUserInfo()?.size ?: 0).toString()

/** The member form's view model. */
val MemberListFragment2.memberViewModel: app.feed.FeedViewModel get() = getMemberViewModel()

/** The user type's level icon. */
val app.sync.DataType.iconRes: Int get() = baseIconRes

/** The view the order list shows while it has no rows. */
fun app.home.adapter.TextRowAdapter.setEmptyView(view: View?) {
    stateView = view
}
