package app.ad

import com.g2.app.ui.plan.PlanActivity
import ui.binding.FragmentMemberBinding

/** The plan screen's layout binding, as the payment option listener names it. */
internal val PlanActivity.binding: FragmentMemberBinding get() = binding5
