/*
 * Builds the member screen by inflating a layout and looking up each required child view, throwing
 * a NullPointerException that names any missing resource. It wraps the views in ContactItemBinding
 * and adds the root to the base binding's content frame. It then starts a data load on
 * lifecycleScope and observes the FeedViewModel's uiState and events. The companion helpers pick a
 * fragment for a tab's code and style a tab's text by its selection state. onNewIntent reselects a
 * tab from the tab_position extra.
 */
package com.g2.app.ui.member

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.i_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import account.ResetPasswordFragment
import app.ui2.ActivityCallbacks
import app.feed.BaseViewModel
import app.feed.FeedViewModel
import app.feed.HomeViewModel3
import ui.binding.AccountTabsBinding
import ui.binding.ContactItemBinding
import ui.binding.PagerBinding
import app.member.ui.BaseMemberActivity
import app.member.ui.MemberDataLoader
import app.member.ui.MemberFragment
import app.member.ui.MemberListFragment
import app.member.ui.MemberListFragment2
import app.member.ui.MemberTabsCallback
import app.events.TabEvent
import app.livedata.LiveDataObserver
import app.observer.FlowMapAdapter
import app.views.ViewFinder
import kotlinx.coroutines.launch

// 会员页：根据所选选项卡切换下方显示的 Fragment
class MemberActivity : BaseMemberActivity() {

    /**
     * Runs during construction, before onCreate, so the listener is registered before the
     * activity's context becomes available.
     */
    init {
        injected = false
        addOnContextAvailableListener(i_2(this, 8))
    }

    /**
     * Assigned in onCreate; reading it earlier, for example from selectTab, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactItemBinding
    /**
     * Created lazily by viewModels() and scoped to this activity; getRepository returns this same
     * instance.
     */
    private val memberViewModel: FeedViewModel by viewModels()
    @get:JvmName("sharedViewModelValue") private val sharedViewModel: HomeViewModel3 by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so its layout params are not taken from the content frame it
        // is added to later.
        val root = layoutInflater.inflate(2131558434, null, false)
        // The header's children are searched inside header, not root, so those IDs must sit within
        // that sub-layout.
        val header = ViewFinder.findChildViewById(2131361852, root)
            ?: throw missingViewError(root, 2131361852)
        val actionButton = ViewFinder.findChildViewById(2131361959, header) as Button?
            ?: throw missingViewError(header, 2131361959)
        val iconView = ViewFinder.findChildViewById(2131362291, header) as ImageView?
            ?: throw missingViewError(header, 2131362291)
        val titleView = ViewFinder.findChildViewById(2131362773, header) as TextView?
            ?: throw missingViewError(header, 2131362773)
        val subtitleView = ViewFinder.findChildViewById(2131362798, header) as TextView?
            ?: throw missingViewError(header, 2131362798)
        val detailView = ViewFinder.findChildViewById(2131362825, header) as TextView?
            ?: throw missingViewError(header, 2131362825)
        val headerBinding = AccountTabsBinding(header as ConstraintLayout, actionButton, iconView, titleView,
            subtitleView, detailView, 7)
        // The frame container is only checked and never stored; showTabFragment later places
        // fragments into this same ID.
        if (ViewFinder.findChildViewById(2131362058, root) as FrameLayout? == null) {
            throw missingViewError(root, 2131362058)
        }
        val pagerView = ViewFinder.findChildViewById(2131362342, root)
            ?: throw missingViewError(root, 2131362342)
        val pagerBinding = PagerBinding.bindBanner(pagerView)
        val tabLayout = ViewFinder.findChildViewById(2131362695, root) as TabLayout?
            ?: throw missingViewError(root, 2131362695)
        binding = ContactItemBinding(root as FrameLayout, headerBinding, pagerBinding, tabLayout, 0)
        (getBaseBinding().content as FrameLayout).addView(binding.rootView as FrameLayout)

        bindClickListeners()
        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { MemberDataLoader(this@MemberActivity).loadData() }
        // The same callback class serves both streams and is told apart only by the integer passed
        // to it.
        memberViewModel.uiState.observe(this, FlowMapAdapter(MemberTabsCallback(this, 0), 6))
        callbacks = ActivityCallbacks(7, this)
        memberViewModel.events.observe(this, LiveDataObserver(MemberTabsCallback(this, 1)))
    }

    /**
     * Returns the exception rather than throwing it, so callers can write ?: throw;
     * getResourceName itself throws Resources.NotFoundException for an unknown ID.
     */
    private fun missingViewError(parent: View, id: Int): NullPointerException {
        val resourceName = parent.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * getTabAt returns null for an index outside the tab count, and then nothing happens.
     */
    fun selectTab(tabIndex: Int) {
        val tab = (binding.tabs as TabLayout).getTabAt(tabIndex)
        tab?.b()
    }

    override fun getSharedViewModel(): HomeViewModel3 = sharedViewModel

    override fun getRepository(): BaseViewModel = memberViewModel

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only reacts when the intent carries extras; if tab_position is absent, getInt returns 0,
        // so the first tab is chosen.
        intent.extras?.let { extras ->
            val selectedTab = extras.getInt("tab_position")
            selectTab(selectedTab)
        }
    }

    companion object {
        @JvmStatic
        fun showTabFragment(activity: MemberActivity, tab: TabLayout.Tab) {
            // Codes 1001, 1002 and 1003 get their own fragments; any other code falls back to
            // MemberFragment. Each call creates a new fragment instance.
            val fragment: Fragment = when (tab.h) {
                1001 -> ResetPasswordFragment()
                1002 -> MemberListFragment()
                1003 -> MemberListFragment2()
                else -> MemberFragment()
            }
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.k(2131362058, fragment, null)
            // The event carries the same tab code and is sent before the transaction's last call.
            TabEvent(tab.h, 0).send()
            fragmentTransaction.f()
        }

        @JvmStatic
        fun styleTabText(activity: MemberActivity, tab: TabLayout.Tab) {
            // Tabs without a custom view are left unstyled, and a custom view without the text
            // view is skipped as well.
            val tabView = tab.customView ?: return
            val textView = tabView.findViewById<TextView>(2131362698)
            textView?.let {
                if (it.isSelected()) {
                    it.setTextAppearance(2132017805)
                } else {
                    it.setTextAppearance(2132017807)
                }
                // The color state list is applied in both branches, after the text appearance is
                // set.
                it.setTextColor(activity.getColorStateList(2131100505))
            }
        }
    }
}
