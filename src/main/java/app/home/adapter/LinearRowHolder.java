/*
 * RecyclerView holder for a ContactItemBinding whose root is cast to LinearLayout, keeping the
 * binding in a public field.
 */
package app.home.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.ContactItemBinding;

public final class LinearRowHolder extends RecyclerView.ViewHolder {
    public final ContactItemBinding binding;

    public LinearRowHolder(ContactItemBinding contactItemBinding) {
        super((LinearLayout) contactItemBinding.root);
        this.binding = contactItemBinding;
    }
}
