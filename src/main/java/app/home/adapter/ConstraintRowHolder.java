/*
 * RecyclerView holder for a CardBinding whose root is cast to ConstraintLayout, keeping the
 * binding in a public field.
 */
package app.home.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import ui.binding.CardBinding;

public final class ConstraintRowHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public ConstraintRowHolder(CardBinding cardBinding) {
        super((ConstraintLayout) cardBinding.root);
        this.binding = cardBinding;
    }
}
