/*
 * Bare RecyclerView view holder that wraps the given view and adds no state.
 */
package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BasicPlanViewHolder extends RecyclerView.ViewHolder {
    public BasicPlanViewHolder(View view) {
        super(view);
    }
}
