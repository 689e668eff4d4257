/*
 * Binds a header row with title, optional tag, icon and a tab strip linked to a paged list of plan
 * items. onCreateViewHolder builds a PagerBinding from the header and indicator pager child views
 * and fails with the missing view's resource name if either is absent. onBindViewHolder fills the
 * header from a TabsEntity and joins the tabs to the pager with TabLayoutMediator, while the
 * payload overload only refreshes the pager's items. One lazily created PlanListenerHolder serves
 * every holder this delegate binds.
 */
package app.ui.adapter

import android.content.Context
import com.g2.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.delegate.AdapterDelegate
import app.home.adapter.PlanActionListener
import app.home.adapter.PlanListenerHolder
import app.util.ViewFinder
import app.entity.ActionTab
import com.g2.app.data.entity.ContentEntity
import com.g2.app.data.entity.TabsEntity
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.tabs.TabLayoutMediator
import ui.binding.PagerBinding
import ui.binding.TabHeaderBinding

class HeaderItemDelegate(
    val listener: PlanActionListener,
) : AdapterDelegate() {

    /**
     * Created on first use and then shared, so every pager bound by this delegate gets the same
     * adapter instance and each setItems call reaches that one instance.
     */
    val adapter = lazy { PlanListenerHolder(listener) }

    override fun isForViewType(): Boolean {
        return true
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
    ) {
        val myHolder = holder as TabHolder
        val binding = myHolder.binding
        // Items that are not a TabsEntity leave the holder unbound, keeping whatever a recycled
        // view showed before.
        val e = item as? TabsEntity ?: return
        val header = e.header
        val headerView = binding.first
        val indicatorPager = binding.second
        val pager = indicatorPager.second
        val tabLayout = headerView.tabLayout
        // The icon is applied only when present; with no icon the previous image stays.
        header.icon?.toInt()?.let { id ->
            headerView.iconView.setImageResource(id)
        }
        val tagView = headerView.tagView
        headerView.titleView.text = header.title.resolve(context())
        val tag = header.tag
        // With a tag, it is formatted into a string resource and the view is passed to r1_2.X;
        // without one the view goes to r1_2.E.
        if (tag != null) {
            tagView.text = context()?.getString(2131952092, tag)
            r1_2.X(tagView)
        } else
            r1_2.E(tagView)

        if (header.action is ActionTab) {
            // The cast assumes the tab layout's first child is a LinearLayout; dividers are set
            // only when the header action is an ActionTab.
            val layout = tabLayout.getChildAt(0) as LinearLayout
            layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            layout.dividerDrawable = tabLayout.context.getDrawable(2131231608)
            layout.dividerPadding = r1_2.y(4)
            r1_2.X(tabLayout)
        }


        val pagerEntity = e.pager

        // Swiping is turned off, so pages change only through tab selection or code.
        pager.isUserInputEnabled = false
        pager.adapter = adapter.value
        adapter.value.setItems(pagerEntity.list)
        // A new mediator is attached on every bind; positions past the entity's list, or entries
        // that are not ActionTab, get no tab text.
        TabLayoutMediator(
            tabLayout, pager, { tab, position ->
                val list = pagerEntity.list
                if (position < list.size) {
                    val myTab = list[position]
                    if (myTab is ActionTab) {
                        tab.text = myTab.text.resolve(binding.root.context)
                    }
                }
            }).attach()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any>,
    ) {
        val myHolder = holder as TabHolder
        val e = item as? TabsEntity
        // Only the on_favorite_change payload refreshes the shared adapter; other payloads leave
        // the row as is.
        if (e != null && payloads[0] == "on_favorite_change") {
            adapter.value.setItems(e.pager.list)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(2131558532, parent, false)
        // missingId starts as header_view and switches to indicator_pager only after the header
        // was found, so the exception names the first absent view.
        var missingId = R.id.header_view
        val headerRoot = ViewFinder.findChild(R.id.header_view, view)
        if (headerRoot != null) {
            val headerView = TabHeaderBinding.bind(headerRoot)
            val pagerRoot = ViewFinder.findChild(R.id.indicator_pager, view)
            if (pagerRoot != null) {
                val indicatorPager = PagerBinding.bindIndicatorPager(pagerRoot)
                val binding = PagerBinding(view as LinearLayout, headerView, indicatorPager, 10)
                return TabHolder(binding)
            }
            missingId = R.id.indicator_pager
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
