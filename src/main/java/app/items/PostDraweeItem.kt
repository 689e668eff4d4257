package app.items

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdCrypto
import com.g2.app.ui.reader.RetryDraweeView
import ui.binding.CardBinding

/** A reader page: the page image ([drawee]), decoded with [cryptUtils] for this [context]. */
class PostDraweeItem(
    val binding: CardBinding,
    val cryptUtils: AdCrypto,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {
    val drawee: RetryDraweeView
        get() = binding.first as RetryDraweeView
}
