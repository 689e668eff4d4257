/*
 * Builds the plan screen. onCreate inflates a ConstraintLayout and checks each required child
 * view, throwing a NullPointerException that names any missing resource. It keeps the needed views
 * in FragmentMemberBinding and adds the root to the base content frame. bindClickListeners then
 * sets up a three-column grid RecyclerView with spacing, disables both radio options, installs the
 * selection listener and shows empty plan info. Last, onCreate starts a sync coroutine, observes
 * the PlanViewModel's state, status and events, and calls launchPurchase with its callbacks.
 * binding5 must be assigned first, because every helper reads it.
 */
package com.g2.app.ui.plan

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.media.session.y_2
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.u2
import com.google.android.material.button.MaterialButton
import app.ui.base.BaseDrawerActivity
import app.ad.CacheWriter
import androidx.core.content.ContextCompat
import app.ad.SelectionListener
import ui.binding.FragmentMemberBinding
import ui.binding.PagerBinding
import app.decoration.GridSpacingDecoration
import app.feed.BaseViewModel
import app.feed.HomeViewModel3
import app.feed.PlanViewModel
import app.feed.ResultMapper
import app.entity.TabItem
import app.events.PageEvent
import com.chad.library.adapter4.BaseQuickAdapter
import app.handlers.ScreenCallbacks
import app.livedata.LiveDataObserver
import app.plan.PlanCallbackFactory
import plan.PlanCallbacks
import plan.PlanStateHandler
import plan.PlanSyncCoroutine
import app.views.ViewFinder
import kotlinx.coroutines.launch

class PlanActivity : BaseDrawerActivity() {
    val planViewModel: PlanViewModel by viewModels()
    @get:JvmName("sharedViewModelValue") private val sharedViewModel: HomeViewModel3 by viewModels()

    /**
     * Assigned in onCreate; bindClickListeners, setupRadioGroup and showPlanInfo all fail with
     * UninitializedPropertyAccessException if called earlier.
     */
    lateinit var binding5: FragmentMemberBinding
    /**
     * Lazy, so the adapter is built on its first access in bindClickListeners, after binding5
     * exists.
     */
    private val adapter by lazy(PlanCallbackFactory(this, 0))

    fun setupRadioGroup() {
        // Both options start disabled, and only a later call to setRadioButtonEnabled with true
        // turns them back on.
        setRadioButtonEnabled(binding5.firstOption as RadioButton, false)
        setRadioButtonEnabled(binding5.secondOption as RadioButton, false)
        (binding5.optionGroup as RadioGroup).setOnCheckedChangeListener(SelectionListener(1, this))
    }

    // 根据可用状态切换单选按钮的文字颜色、背景与着色
    fun setRadioButtonEnabled(button: RadioButton, enabled: Boolean) {
        // Example: with enabled false, the tint list is loaded from the same color resource as the
        // disabled text color; with enabled true, the tint is set to null.
        button.setEnabled(enabled)
        val textColor = if (enabled) {
            2131100516
        } else {
            2131099792
        }
        val backgroundRes = if (enabled) {
            2131100524
        } else {
            2131099793
        }
        val buttonTint: ColorStateList? = if (enabled) {
            null
        } else {
            ContextCompat.getColorStateList(this, 2131099792)
        }
        button.setTextColor(getColor(textColor))
        button.setBackgroundResource(backgroundRes)
        CacheWriter.setButtonTintList(button, buttonTint)
    }

    // 显示计划名称与数量信息，item 为空时显示默认值
    fun showPlanInfo(item: TabItem?) {
        // With an item, the title is built from its name and description, each resolved against
        // this activity. With null, the same format strings get an empty title and a count of 0,
        // so no text from an earlier item remains.
        item?.run {
            binding5.titleText.setText(getString(2131952207,
                u2.k(getName().resolve(this@PlanActivity), getDescription().resolve(this@PlanActivity))))
            binding5.countText.setText(getString(2131952208, getCount()))
        } ?: run {
            binding5.titleText.setText(getString(2131952207, ""))
            binding5.countText.setText(getString(2131952208, 0))
        }
    }

    // 初始化布局文件
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be a ConstraintLayout; the cast when the binding is built throws
        // ClassCastException otherwise.
        val root = layoutInflater.inflate(2131558435, null, false)
        val topView = ViewFinder.findChildViewById(2131361952, root)
            ?: throw missingViewError(root, 2131361952)
        val actionButton = ViewFinder.findChildViewById(2131361980, root) as Button?
            ?: throw missingViewError(root, 2131361980)
        // These views are only checked and not kept in the binding, yet removing any of them from
        // the layout makes onCreate throw.
        if (ViewFinder.findChildViewById(2131362297, root) as MaterialButton? == null) {
            throw missingViewError(root, 2131362297)
        }
        if (ViewFinder.findChildViewById(2131362300, root) as MaterialButton? == null) {
            throw missingViewError(root, 2131362300)
        }
        if (ViewFinder.findChildViewById(2131362301, root) as MaterialButton? == null) {
            throw missingViewError(root, 2131362301)
        }
        if (ViewFinder.findChildViewById(2131362307, root) as MaterialButton? == null) {
            throw missingViewError(root, 2131362307)
        }
        val pagerView = ViewFinder.findChildViewById(2131362342, root)
            ?: throw missingViewError(root, 2131362342)
        val pagerBinding = PagerBinding.bind(pagerView)
        val firstOption = ViewFinder.findChildViewById(2131362560, root) as RadioButton?
            ?: throw missingViewError(root, 2131362560)
        val secondOption = ViewFinder.findChildViewById(2131362561, root) as RadioButton?
            ?: throw missingViewError(root, 2131362561)
        val optionGroup = ViewFinder.findChildViewById(2131362574, root) as RadioGroup?
            ?: throw missingViewError(root, 2131362574)
        val recyclerView = ViewFinder.findChildViewById(2131362593, root) as RecyclerView?
            ?: throw missingViewError(root, 2131362593)
        if (ViewFinder.findChildViewById(2131362785, root) as TextView? == null) {
            throw missingViewError(root, 2131362785)
        }
        if (ViewFinder.findChildViewById(2131362786, root) as TextView? == null) {
            throw missingViewError(root, 2131362786)
        }
        if (ViewFinder.findChildViewById(2131362787, root) as TextView? == null) {
            throw missingViewError(root, 2131362787)
        }
        val titleView = ViewFinder.findChildViewById(2131362806, root) as TextView?
            ?: throw missingViewError(root, 2131362806)
        if (ViewFinder.findChildViewById(2131362807, root) as TextView? == null) {
            throw missingViewError(root, 2131362807)
        }
        if (ViewFinder.findChildViewById(2131362827, root) as TextView? == null) {
            throw missingViewError(root, 2131362827)
        }
        // Only the views used later are passed in; the views that were merely checked are left
        // out.
        binding5 = FragmentMemberBinding(root as ConstraintLayout, topView, actionButton, pagerBinding,
            firstOption, secondOption, optionGroup, recyclerView, titleView)
        (getBaseBinding().content as FrameLayout).addView(binding5.rootView)

        // Must follow the binding assignment, since it configures the RecyclerView and radio group
        // through binding5.
        bindClickListeners()
        // The sync coroutine is tied to lifecycleScope and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = PlanSyncCoroutine(this, null))

        // Each observer wraps PlanCallbacks with a different integer, and all stop when this
        // activity's lifecycle ends.
        planViewModel.state.observe(this, LiveDataObserver(PlanCallbacks(this, 0)))
        planViewModel.status.observe(this, LiveDataObserver(PlanCallbacks(this, 4)))
        callbacks = ScreenCallbacks(6, this)
        planViewModel.events.observe(this, LiveDataObserver(PlanCallbacks(this, 5)))
        // Runs on every onCreate, so an activity that is recreated, for example after rotation,
        // calls launchPurchase again.
        PlanViewModel.launchPurchase(
            planViewModel,
            y_2(PlanStateHandler(this, 2), ResultMapper(24), PlanCallbacks(this, 7)),
            PlanCallbackFactory(this, 1),
            PlanCallbackFactory(this, 2),
            1
        )
    }

    /**
     * Same helper as in the member screen: it returns the exception for use with ?: throw, and
     * getResourceName throws if the ID is unknown.
     */
    private fun missingViewError(parent: View, id: Int): NullPointerException {
        val resourceName = parent.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Sent on each resume, so coming back to this screen from another one sends it again.
        PageEvent(5).send()
    }

    override fun bindClickListeners() {
        // The base setup runs first, and then the list, radio group and placeholder info are
        // configured on top of it.
        super.bindClickListeners()
        (binding5.recyclerView as RecyclerView).setAdapter(adapter as BaseQuickAdapter<*, *>)
        (binding5.recyclerView as RecyclerView).setLayoutManager(QuickGridLayoutManager(this, 3))
        // Spacing values go through r1_2.y before they are assigned; the gap uses 15 and the edge
        // uses 0.
        val itemDecoration = GridSpacingDecoration().apply {
            edgeSpacing = r1_2.y(0)
            gapSpacing = r1_2.y(15)
        }
        (binding5.recyclerView as RecyclerView).i(itemDecoration)
        setupRadioGroup()
        // Shows the empty title and a zero count until real plan data arrives.
        showPlanInfo(null)
        r1_2.M(binding5.countText, PlanCallbacks(this, 6))
    }

    override fun getSharedViewModel(): HomeViewModel3 = sharedViewModel
    override fun getRepository(): BaseViewModel = planViewModel
}
