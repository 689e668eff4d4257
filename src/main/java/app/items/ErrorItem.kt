package app.items

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdCrypto
import com.facebook.drawee.view.SimpleDraweeView
import ui.binding.CardBinding

/** An ad inserted between the reader's pages: its image ([drawee]) is decoded with [cryptUtils]. */
class ErrorItem(
    val binding: CardBinding,
    val cryptUtils: AdCrypto,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {
    val drawee: SimpleDraweeView
        get() = binding.content as SimpleDraweeView
}
