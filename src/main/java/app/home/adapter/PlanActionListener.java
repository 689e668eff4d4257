/*
 * Callbacks for a plan row being selected, or being toggled with its ToggleButton, section adapter
 * and position.
 */
package app.home.adapter;

import android.widget.ToggleButton;

import app.entity.ListEntity;

public interface PlanActionListener {
    void onPlanSelected(ListEntity listEntity);

    void onPlanToggled(ListEntity listEntity, ToggleButton toggleButton, MultiTypeAdapter planSection, int position);
}
