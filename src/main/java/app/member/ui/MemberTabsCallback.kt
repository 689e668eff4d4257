/*
 * Callbacks for MemberActivity chosen by kind. Kind 0 rebuilds the activity's TabLayout from a
 * list of TabEntity: it styles the strip dividers, adds one tab per item, swaps each tab's view
 * for a custom inflated title, attaches a selection listener and restores the saved tab position.
 * Kind 1 forwards Unit events to B6.EventHandler. Kind 2 reports a click and starts an ActionTask.
 * Any other kind starts sign-in. Kind 0 expects the tab order to match the list order, because
 * later steps index the items by tab position.
 */
package app.member.ui

import F9.c_2
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.entity.TabEntity
import app.feed.AuthMode
import app.main.TabSelectionListener
import com.g2.app.ui.member.MemberActivity
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.tabs.TabLayout

class MemberTabsCallback(
    private val activity: MemberActivity,
    private val kind: Int
) : c_2 {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<TabEntity>
                val actionBinding = (activity.binding.contentView as TabLayout)
                // j() is called only when tabs already exist, so a first build on an empty layout
                // skips it.
                if (actionBinding.tabCount > 0) {
                    (activity.binding.contentView as TabLayout).j()
                }

                val tabs = activity.binding.contentView as TabLayout
                // The strip's first child is cast to LinearLayout, so it gets middle dividers in
                // one colour with r1_2.y(16) padding.
                val root = tabs.getChildAt(0) as LinearLayout
                root.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                root.dividerDrawable = ColorDrawable().apply {
                    setColor(activity.resources.getColor(2131099794, activity.theme))
                }
                root.dividerPadding = r1_2.y(16)

                // Each item adds one tab carrying item.id in both h and g's id. The flag passed to
                // b is whether the list b is still empty when that tab is added.
                items.forEach { item ->
                    (activity.binding.contentView as TabLayout).let { tabs ->
                        val tab = tabs.i().apply {
                            h = item.id
                            g?.id = item.id
                            c(item.title.resolve(activity))
                        }
                        tabs.b(tab, tabs.b.isEmpty())
                    }
                }

                // items[i] is read by tab position, so a tab count larger than items.size throws
                // IndexOutOfBoundsException here.
                for (i in 0 until (activity.binding.contentView as TabLayout).tabCount) {
                    val tab = (activity.binding.contentView as TabLayout).h(i)
                    if (tab != null) {
                        val customTab = LayoutInflater.from(activity).inflate(2131558537, null)
                        val title = customTab.findViewById<TextView>(2131362698)
                        val tabEntity = items[i]
                        title.setTextAppearance(2132017807)
                        title.setTextColor(activity.getColorStateList(2131100505))
                        // The custom title's enabled state follows the entity, and the colour
                        // state list picks the matching colour for enabled and disabled titles.
                        title.isEnabled = tabEntity.enabled
                        title.text = tabEntity.title.resolve(activity)
                        tab.e = customTab
                        tab.d()
                    }
                    // Clickability is set only when the tab and its g are non-null, and it mirrors
                    // the same enabled flag as the title.
                    tab?.g?.isClickable = items[i].enabled
                }

                // Set up tab selection
                (activity.binding.contentView as TabLayout).a(TabSelectionListener(2, activity))

                // Select the requested tab, defaulting to the first one
                val lastTabPosition = (r1_2.A(activity, "tab_position", Int::class.java) as Int?) ?: 0
                // A missing or null saved "tab_position" falls back to 0, the first tab.
                activity.selectTab(lastTabPosition)
                return Unit
            }
            1 -> {
                // The member pages post their contact footer on the same events LiveData; only a
                // Unit event is the activity's.
                if (value !is Unit) return Unit
                B6.EventHandler.handle(activity)
                return Unit
            }
            2 -> {
                value as View
                // The fixed label is reported before the task starts, so the click is recorded
                // even if starting the task throws.
                activity.reportClick("\u6703\u54e1\u9078\u55ae")
                U4.ActionTask(4).start()
                return Unit
            }
            else -> {
                // Covers kind 3 and every kind above it; a non-View argument throws
                // ClassCastException before sign-in starts.
                value as View
                activity.startAuth(AuthMode.SIGN_IN)
                return Unit
            }
        }
    }
}
