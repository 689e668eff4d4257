/*
 * RecyclerView holder built from an ActivityBaseBinding, keeping the binding beside its root view.
 */
package app.home.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import ui.binding.ActivityBaseBinding;

public final class ButtonRowHolder extends RecyclerView.ViewHolder {
    public final ActivityBaseBinding binding;

    public ButtonRowHolder(ActivityBaseBinding activityBaseBinding) {
        // The binding's root must be a ConstraintLayout, or this cast throws ClassCastException.
        super((ConstraintLayout) activityBaseBinding.root);
        this.binding = activityBaseBinding;
    }
}
