/*
 * RecyclerView holder wrapping an ImageBinding's rootView and keeping the binding in the item
 * field.
 */
package app.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.ImageBinding;

public final class PlanRowHolder extends RecyclerView.ViewHolder {
    public final ImageBinding item;

    public PlanRowHolder(ImageBinding imageBinding) {
        super(imageBinding.rootView);
        this.item = imageBinding;
    }
}
