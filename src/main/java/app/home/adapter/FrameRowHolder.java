/*
 * RecyclerView holder for a CardBinding whose root must be a FrameLayout, with the binding kept
 * alongside.
 */
package app.home.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.CardBinding;

public final class FrameRowHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public FrameRowHolder(CardBinding cardBinding) {
        super((FrameLayout) cardBinding.root);
        this.binding = cardBinding;
    }
}
