/*
 * Renders one toggleable label item: onCreateViewHolder inflates a ContactItemBinding, and
 * onBindViewHolder picks a text color and background pair from the entity's state and shows or
 * hides its badge.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.delegate.AdapterDelegate
import com.g2.app.data.entity.ComicEntity
import com.g2.app.data.entity.ContentEntity
import ui.binding.ContactItemBinding

class ToggleItemDelegate(
    val selected: Boolean,
) : AdapterDelegate() {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
    ) {
        val myHolder = holder as ToggleHolder

        val e = item as? ComicEntity ?: item as ContentEntity?

        val b = myHolder.binding
        // States are checked in priority order: active beats highlighted, which beats the
        // delegate-wide selected flag, and anything else gets the fallback pair; an item that is
        // not a ComicEntity leaves the view unbound.
        val (colorId, drawableId) = when {
            e !is ComicEntity -> return
            e.active -> 2131100524 to 2131230844
            e.highlighted -> 2131100478 to 2131230846
            // Selected shares the active text color but uses its own background.
            selected -> 2131100524 to 2131230845
            else -> 2131099790 to 2131230843
        }
        b.labelView.apply {
            text = e.label.resolve(context)
            setTextColor(context.getColor(colorId))
            setBackgroundResource(drawableId)
        }
        b.badgeView.visibility = if (e.showBadge) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ContactItemBinding.inflate(
            LayoutInflater.from(context),
            parent
        )
        return ToggleHolder(binding)
    }
}
