package binding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ui.binding.TextPairBinding

/** The header of the comic detail screen (cover, title, info rows, tags and the action row). */
class IntroHeaderBinding(
    val root: ConstraintLayout,
    val favoriteToggle: ToggleButton,
    /** Expands and collapses the tag list. */
    val notifyToggle: ToggleButton,
    val actionButton: Button,
    val moreButton: ImageButton,
    val tagBadge: TextPairBinding,
    val cover: ImageView,
    val tagList: RecyclerView,
    val title: TextView,
    val authors: TextView,
    val authorsLabel: TextView,
    val status: TextView,
    val links: TextView,
    val linksLabel: TextView,
    val description: TextView,
    val views: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
