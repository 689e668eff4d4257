package app.member.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.entity.MemberItem
import com.g2.app.R

/**
 * The member form's grid of "user_info" links: each shows its image and name; a tap goes to
 * [ImagePickCallback.c], which opens the link.
 */
class MemberItemAdapter(fragment: MemberListFragment2) : BaseQuickAdapter<MemberItem, QuickViewHolder>() {
    init {
        val onTap = ImagePickCallback(fragment)
        setOnItemClickListener { adapter, view, position -> onTap.c(adapter, view, position) }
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
