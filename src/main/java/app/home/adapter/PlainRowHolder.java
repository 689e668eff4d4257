/*
 * RecyclerView holder wrapping an ImageBinding's rootView, with the binding kept in the binding
 * field.
 */
package app.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.ImageBinding;

public final class PlainRowHolder extends RecyclerView.ViewHolder {
    public final ImageBinding binding;

    public PlainRowHolder(ImageBinding imageBinding) {
        super(imageBinding.rootView);
        this.binding = imageBinding;
    }
}
