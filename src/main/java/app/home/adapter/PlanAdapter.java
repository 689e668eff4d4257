/*
 * Tab adapter that registers two row delegates and can mark the tab with a given id as the enabled
 * one.
 */
package app.home.adapter;

import app.entity.TabItem;
import recycler.ItemAdapterBase;

import java.util.Iterator;

public final class PlanAdapter extends ItemAdapterBase {
    public PlanAdapter() {
        addItemDelegate(31, new MixedItemAdapter(19));
        addItemDelegate(32, new MixedItemAdapter(18));
        itemTypeSelector = new com.google.android.exoplayer2.text.a_2(28);
    }

    /**
     * Enables every item whose id equals tabItem's and disables the rest, so several items sharing
     * that id all end up enabled.
     */
    public final void selectPlan(TabItem tabItem) {
        Iterator it = ((Iterable) getItems()).iterator();
        int index = 0;
        while (it.hasNext()) {
            int next = index + 1;
            TabItem candidate = (TabItem) it.next();
            boolean selected = candidate.getId() == tabItem.getId();
            if (candidate.isEnabled() != selected) {
                candidate.setEnabled(selected);
                // Only rows whose state really changed are notified, with the payload
                // on_plan_change, so unchanged rows are not rebound.
                notifyItemChanged(index, "on_plan_change");
            }
            index = next;
        }
    }
}
