/*
 * RecyclerView holder for an AccountTabsBinding; its root is cast to ConstraintLayout, which fails
 * for any other root type.
 */
package app.home.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import ui.binding.AccountTabsBinding;

public final class IndicatorRowHolder extends RecyclerView.ViewHolder {
    public final AccountTabsBinding binding;

    public IndicatorRowHolder(AccountTabsBinding accountTabsBinding) {
        super((ConstraintLayout) accountTabsBinding.root);
        this.binding = accountTabsBinding;
    }
}
