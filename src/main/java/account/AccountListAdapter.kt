package account

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.entity.MemberItem
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2

/**
 * The change-password page's grid of "user_info" links: each shows its image and name and opens
 * its web page when tapped.
 */
class AccountListAdapter : BaseQuickAdapter<MemberItem, QuickViewHolder>() {
    init {
        setOnItemClickListener { adapter, view, position ->
            val item = adapter.items.getOrNull(position) ?: return@setOnItemClickListener
            r1_2.K(view.context, item.webUrl)
        }
    }

    /** Shows [items] when it is a list of links; any other value leaves the grid as it is. */
    fun submitList(items: Any?) {
        if (items == null || items is List<*>) {
            super.submitList(items?.let { list -> (list as List<*>).filterIsInstance<MemberItem>() })
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_member_link, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MemberItem?) {
        if (item == null) return
        holder.setText(R.id.member_link_name, item.name)
        val image = holder.getView<ImageView>(R.id.member_link_image)
        Glide.with(image).load(item.image).into(image)
    }
}
