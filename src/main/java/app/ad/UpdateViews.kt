package app.ad

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import ui.binding.DialogBinding
import ui.binding.PagerBinding

/**
 * The update dialog's views in the custom dialog layout ([DialogBinding.inflate]), under the
 * names the update dialog uses: the icon, the title, the link message, the update log, the two
 * buttons of an optional update (in [group2]), the single button of a forced one, and the
 * download progress.
 */
internal class UpdateViews(private val binding: DialogBinding) {
    val root: View get() = binding.root
    val thirdView: ImageView get() = binding.secondView as ImageView
    val firstView: TextView get() = binding.titleText
    val secondView: TextView get() = binding.fourthView as TextView
    val group: TextView get() = binding.thirdView as TextView
    val confirm: Button get() = binding.first1
    val cancel: Button get() = binding.second1
    val group2: Group get() = binding.firstView as Group
    val force: Button get() = binding.group as Button
    val progressContainer: Progress get() = Progress(binding.pager as PagerBinding)

    /** The lottie progress include. */
    class Progress(private val binding: PagerBinding) {
        val root: View get() = binding.root
        val lottieView: LottieAnimationView get() = binding.first1 as LottieAnimationView
    }
}
