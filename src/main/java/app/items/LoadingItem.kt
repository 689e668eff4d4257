package app.items

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CardBinding

/** The row after a chapter's last page; its [button] moves on to the next chapter. */
class LoadingItem(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {
    val button: Button
        get() = binding.first as Button
}
