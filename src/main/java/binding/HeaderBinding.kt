package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.g2.app.R

/**
 * The heading block of the list and favourites screens: an [icon], the [title] line (the list's
 * name, highlighted), the [subtitle] (what kind of list it is) and a [message] (the item count).
 */
class HeaderBinding(
    val container: ConstraintLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val message: TextView,
) : ViewBinding {

    override fun getRoot(): View = container

    /** The favourites screen's name for [subtitle]. */
    val titleText: TextView
        get() = subtitle

    /** The favourites screen's name for [message]. */
    val subtitleText: TextView
        get() = message

    companion object {
        /** Binds the block whose root is [rootView]; a missing child throws with its resource name. */
        @JvmStatic
        fun bind(rootView: View): HeaderBinding {
            var id = R.id.list_header_icon
            val icon = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (icon != null) {
                id = R.id.list_header_title
                val title = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (title != null) {
                    id = R.id.list_header_subtitle
                    val subtitle = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (subtitle != null) {
                        id = R.id.list_header_message
                        val message = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (message != null) {
                            return HeaderBinding(rootView as ConstraintLayout, icon, title, subtitle, message)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
