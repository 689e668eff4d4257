package app.plan

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.entity.TabItem
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.ui.plan.PlanActivity
import com.google.android.gms.internal.measurement.r1_2

/**
 * The plan screen's lazily made parts; [kind] picks which: 0 the plan grid (a tap chooses the
 * plan, shows it and offers its payment methods), 1 what runs once the plans are shown (nothing more to do), 2 what runs
 * after a failed plan load (the screen is left), 3 (like any other kind) the confirm of the dialog shown
 * just after opening (the screen is left as well).
 */
class PlanCallbackFactory(private val activity: PlanActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> PlanGridAdapter().apply {
            setOnItemClickListener { _, _, position -> choose(position) }
        }
        1 -> Unit
        else -> activity.finish()
    }

    private fun PlanGridAdapter.choose(position: Int) {
        val plan = plans.getOrNull(position) ?: return
        plans.forEachIndexed { index, item ->
            if (item.isEnabled != (index == position)) {
                item.setEnabled(index == position)
                notifyItemChanged(index)
            }
        }
        activity.showPlanInfo(plan)
        // The payment method buttons follow the chosen plan's methods (first and second).
        activity.setRadioButtonEnabled(activity.binding5.firstOption as RadioButton, plan.items.isNotEmpty())
        activity.setRadioButtonEnabled(activity.binding5.secondOption as RadioButton, plan.items.size > 1)
    }
}

/** The grid of plans: each shows its name, duration and price; the chosen one is highlighted. */
class PlanGridAdapter : BaseQuickAdapter<TabItem, QuickViewHolder>() {

    /** The plans shown. */
    val plans: List<TabItem> get() = items

    /** Shows [list] as the plans. */
    fun setPlans(list: List<TabItem>) = submitList(list)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val cell = LinearLayout(context)
        cell.orientation = LinearLayout.VERTICAL
        cell.gravity = Gravity.CENTER
        cell.setPadding(r1_2.y(6), r1_2.y(10), r1_2.y(6), r1_2.y(10))
        val text = TextView(context)
        text.id = TEXT_ID
        text.gravity = Gravity.CENTER
        cell.addView(text)
        return QuickViewHolder(cell)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TabItem?) {
        item ?: return
        val context = holder.itemView.context
        val text = holder.getView<TextView>(TEXT_ID)
        text.text = listOfNotNull(
            item.name.resolve(context),
            item.title.resolve(context),
            item.count.toString(),
            item.tag?.resolve(context),
        ).joinToString("\n")
        text.setTextColor(if (item.isEnabled) Color.RED else Color.DKGRAY)
    }

    private companion object {
        const val TEXT_ID = 0x7f7f0011
    }
}
