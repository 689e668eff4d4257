/*
 * RecyclerView holder that uses a ToggleItemBinding's rootView as its item view and keeps the
 * binding as item.
 */
package app.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.ToggleItemBinding;

public final class ListRowHolder extends RecyclerView.ViewHolder {
    public final ToggleItemBinding item;

    public ListRowHolder(ToggleItemBinding toggleItemBinding) {
        super(toggleItemBinding.rootView);
        this.item = toggleItemBinding;
    }
}
