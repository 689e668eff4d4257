package app.ad

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import ui.binding.DialogBinding

/**
 * The content dialog's views in the custom dialog layout ([DialogBinding.inflate]), under the
 * names [AdDialogFragment2] uses: icon, title, subtitle (a link), message, image, the two buttons
 * of a two-choice dialog (in [group]) and the single [defaultButton].
 */
class AdDialogViews(private val binding: DialogBinding) {
    val root: View get() = binding.root
    val secondView: ImageView get() = binding.secondView as ImageView
    val titleText: TextView get() = binding.titleText
    val thirdView: TextView get() = binding.thirdView as TextView
    val fourthView: TextView get() = binding.fourthView as TextView
    val fifthView: ImageView get() = binding.fifthView as ImageView
    val confirmButton: Button get() = binding.first1
    val cancelButton: Button get() = binding.second1
    val group: Group get() = binding.firstView as Group
    val defaultButton: Button get() = binding.group as Button
}
