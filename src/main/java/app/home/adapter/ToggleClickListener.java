/*
 * Routes clicks on one child view of a list row to the owner's plan listener as a toggle event,
 * carrying the section adapter and position fixed at construction.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ToggleButton;

import app.entity.ListEntity;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.listadapter.ItemChildClickListener;

public final class ToggleClickListener implements ItemChildClickListener {
    public final AccountViewModel owner;
    public final MultiTypeAdapter rowItem;
    public final int position;

    public ToggleClickListener(AccountViewModel accountViewModel, MultiTypeAdapter planSection, int position) {
        this.owner = accountViewModel;
        this.rowItem = planSection;
        this.position = position;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapterData, View view, int itemPosition) {
        // Only the child with this view id reacts, and that view must be a ToggleButton because it
        // is cast unchecked.
        if (view.getId() == 2131361966) {
            ListEntity listEntity = (ListEntity) adapterData.getItems().get(itemPosition);
            ToggleButton toggleButton = (ToggleButton) view;
            // With no listener set on the owner, the click is dropped.
            PlanActionListener planActionListener = this.owner.actionListener;
            if (planActionListener != null) {
                planActionListener.onPlanToggled(listEntity, toggleButton, this.rowItem, this.position);
            }
        }
    }
}
